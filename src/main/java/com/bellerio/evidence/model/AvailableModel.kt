package com.bellerio.evidence.model

/** 账户余额（目前没有读取任何字段） */
class AvailableModel
