package com.bellerio.evidence.model

/** 分片上传结果（目前没有读取任何字段） */
class EvidencePartUploadModel
