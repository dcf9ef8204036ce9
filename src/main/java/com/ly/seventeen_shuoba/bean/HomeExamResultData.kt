/*
 * Describes one exam row with integer ids, state codes, duration and late limit, while times,
 * names, process name and package URL stay unparsed nullable strings.
 */
package com.ly.seventeen_shuoba.bean

/**
 * Every String field and Score may be null, so readers must handle null, while all Int fields are
 * non-null.
 */
data class HomeExamResultData(
        val ApproveState: Int,
        val ExamBeginTime: String?,
        val ExamClassInfoId: Int,
        val ExamDuration: Int,
        val ExamEndTime: String?,
        val ExamProcessName: String?,
        val ExaminationPackageUrl: String?,
        val ExamProcessStatus: Int,
        val ExamState: Int,
        val ExaminationId: Int,
        val SubjectId: Int,
        val ExaminationName: String?,
        val ExaminationState: Int,
        val MaxLateTime: Int,
        val SchoolId: Int,
        val Score: Float?,
        val StudentExamId: Int,
        val StudentId: Int,
        val ResourcePackageId: Int,
        val ExamType: Int,
        val StudentName: String?
)
