package com.bellerio.evidence.model

/** 冻结证据的结果（目前没有读取任何字段） */
class EvidenceFrozenModel
