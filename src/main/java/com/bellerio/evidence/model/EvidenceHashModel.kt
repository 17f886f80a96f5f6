package com.bellerio.evidence.model

/** 保存文件哈希的结果（目前没有读取任何字段） */
class EvidenceHashModel
