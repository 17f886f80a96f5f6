package com.bellerio.evidence.model

/** 提交新证据的结果（目前没有读取任何字段） */
class SubmitTokenModel
