// Backend stand-in, business school courses, try videos, files, offline sign-up and learning records: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import java.net.URLEncoder

class SchoolRoutes(private val backend: BackendStub) {
    /** A course of the business school, or a lesson of its catalogue ([parent] set). Flags are 2 yes, 1 no, as the app reads them. */
    inner class Course(val id: Long, var title: String, var lessonType: Int = VIDEO, val parent: Course? = null) {
        var isFree = 2
        var price = 0L
        var tryVideoSwitch = 1
        var tryStudy = 1
        var tryVideoId = 0L
        var videoId = 0L
        var coverUrl = ""
        /** The shop that holds an offline lesson, whose scanner checks its sign-ups in. */
        var orgId = 0L
        /** A VIP members' course (my courses' tab 1). */
        var vip = false
        /** An AI lesson's recorded live (LiveRoomRoutes' room), played as if live. */
        var live: LiveRoomRoutes.Live? = null
        val lessons = mutableListOf<Course>()
        /** Course files: fileName, fileType (1 word, 2 ppt, 3 excel, 4 pdf), fileUrl. */
        val files = mutableListOf<Map<String, Any?>>()
        val plans = mutableListOf<Plan>()
        fun lesson(title: String, lessonType: Int = this.lessonType) = Course(nextId++, title, lessonType, this).also { lessons.add(it); all.add(it) }
    }

    /** An offline lesson's session: its place, time and seats. */
    class Plan(val id: Long, val lessonId: Long, val startTime: Long, val address: String, val maxCount: Int, val teacher: String? = null) {
        var enrollNum = 0
    }

    /** A sign-up of [orgId] for a session, with the code its QR carries (checked in through CoreRoutes' store). */
    class Enrolment(val orgId: Long, val lesson: Course, val plan: Plan, val signUp: CoreRoutes.SignUp)

    /** A course order waiting for its WeChat payment (one of OrderRoutes' payments, which adds the course to what the shop bought once paid). */
    class Order(val payment: OrderRoutes.Payment, val orgId: Long, val course: Course)

    class Video(val id: Long, val videoUrl: String, val videoTime: Long, val videoName: String, val coverUrl: String = "")

    private val all = mutableListOf<Course>()
    private var nextId = 501L
    val courses = mutableListOf<Course>()
    val videos = mutableListOf<Video>()
    val enrolments = mutableListOf<Enrolment>()
    val orders = mutableListOf<Order>()
    /** Account to the moments (products and materials) it collected: my collection lists only these. */
    val collected = HashMap<Long, MutableSet<Long>>()
    /** Account (org id) to the courses it bought. */
    val bought = HashMap<Long, MutableSet<Long>>()
    /** Account to the courses it learned, the latest last, each with the lessons learned in it. */
    val learned = HashMap<Long, LinkedHashMap<Long, MutableSet<Long>>>()

    fun course(title: String, lessonType: Int = VIDEO) = Course(nextId++, title, lessonType).also { courses.add(it); all.add(it) }
    fun video(url: String, seconds: Long, name: String) = Video(nextId++, url, seconds, name).also { videos.add(it) }
    fun plan(lesson: Course, startTime: Long, address: String, maxCount: Int, teacher: String? = null) =
        Plan(nextId++, lesson.id, startTime, address, maxCount, teacher).also { lesson.plans.add(it) }

    /** [orgId] takes a seat of [plan]; the shop's scanner checks the code in (CoreRoutes' store). */
    fun signUp(orgId: Long, lesson: Course, plan: Plan): CoreRoutes.SignUp {
        plan.enrollNum++
        val signUp = CoreRoutes.SignUp("V${nextId++}", lesson.orgId)
        backend.core.signUps.add(signUp)
        enrolments.add(Enrolment(orgId, lesson, plan, signUp))
        return signUp
    }

    private fun find(id: String?) = all.firstOrNull { it.id.toString() == id } ?: throw BackendStub.ApiError(500, "课程不存在")
    /** A lesson is open once its course is: free or bought. */
    private fun paid(me: Long, c: Course): Boolean = c.parent?.let { paid(me, it) } ?: (c.isFree == 2 || c.id in bought[me].orEmpty())
    private fun enrolment(me: Long, c: Course) = enrolments.firstOrNull { it.orgId == me && it.lesson == c }
    private fun top(c: Course): Course = c.parent?.let(::top) ?: c

    /** 1 unpaid, 2 paid, 3 signed up (see the sign-up), 5 every session full. */
    private fun status(me: Long, c: Course) = when {
        c.lessonType == UNDERLINE && enrolment(me, c) != null -> 3
        !paid(me, c) -> 1
        c.lessonType == UNDERLINE && c.plans.isNotEmpty() && c.plans.all { it.enrollNum >= it.maxCount } -> 5
        else -> 2
    }

    private fun studied(me: Long, c: Course) = learned[me]?.get(c.id)

    private fun detail(me: Long, c: Course): Map<String, Any?> {
        val status = status(me, c)
        return mapOf("id" to c.id, "childLessonId" to if (c.parent == null) 0 else c.id, "currilumId" to (c.parent?.id ?: 0),
            "title" to c.title, "coverUrl" to c.coverUrl, "lessonType" to c.lessonType, "status" to status, "isLearn" to status,
            "isFree" to top(c).isFree, "price" to top(c).price,
            "itemType" to 1, "videoId" to c.videoId, "tryVideoId" to c.tryVideoId, "tryVideoSwitch" to c.tryVideoSwitch, "tryStudy" to c.tryStudy,
            "isStudy" to if (studied(me, top(c)) != null || enrolments.any { it.orgId == me && top(it.lesson) == top(c) }) 2 else 1, "studyLesson" to (studied(me, c)?.size ?: 0),
            "fileNum" to c.files.size, "fileList" to c.files)
    }

    private fun listItem(c: Course) = mapOf("id" to c.id, "title" to c.title, "coverUrl" to c.coverUrl, "lessonType" to c.lessonType,
        "isFree" to c.isFree, "price" to c.price, "tryVideoSwitch" to c.tryVideoSwitch, "lessonNum" to c.lessons.size,
        "students" to learned.values.count { c.id in it } + enrolments.count { top(it.lesson) == c })

    init {
        // 收藏 or its taking back: the moment (bizId) joins or leaves the caller's collection; answers 2 collected, 1 not.
        backend.route("app/org/collect") { call ->
            val mine = collected.getOrPut(backend.accounts.session(call).orgId) { mutableSetOf() }
            val id = call.param("bizId").toLong()
            if (!mine.remove(id)) mine.add(id)
            if (id in mine) 2 else 1
        }
        backend.route("app/lesson/staff/lessons") { call ->
            backend.accounts.session(call)
            val keyword = call.params["keyword"]?.toString()
            call.page(courses.filter { keyword.isNullOrEmpty() || it.title.contains(keyword) }.map(::listItem))
        }
        backend.route("app/lesson/lessonDetail") { call -> detail(backend.accounts.session(call).orgId, find(call.params["lessonId"]?.toString())) }
        backend.route("app/lesson/lessonCatalogueList") { call ->
            val me = backend.accounts.session(call).orgId
            call.page(find(call.params["lessonId"]?.toString()).lessons.map { detail(me, it) })
        }
        // Entering a lesson records it in the account's learning; a locked lesson of an unpaid course is refused.
        backend.route("app/lesson/learning") { call ->
            val me = backend.accounts.session(call).orgId
            val course = find(call.param("lessonId"))
            val lesson = call.params["childLessonId"]?.toString()?.takeIf { it != "0" }?.let { id -> course.lessons.firstOrNull { it.id.toString() == id } ?: find(id) }
            if (lesson != null && !paid(me, lesson) && lesson.tryStudy != 2 && lesson.tryVideoSwitch != 2) throw BackendStub.ApiError(500, "请先购买课程")
            val mine = learned.getOrPut(me) { LinkedHashMap() }
            val lessons = mine.remove(course.id) ?: mutableSetOf()
            mine[course.id] = lessons.apply { lesson?.let { add(it.id) } }
            null
        }
        // An AI lesson (or course) plays its recorded live once its course is free or bought.
        backend.route("app/lesson/aiLive/getLive") { call ->
            val me = backend.accounts.session(call).orgId
            val course = find(call.param("lessonId"))
            val lesson = call.params["childLessonId"]?.toString()?.takeIf { it != "0" }?.let { id -> course.lessons.firstOrNull { it.id.toString() == id } ?: find(id) } ?: course
            if (!paid(me, lesson)) throw BackendStub.ApiError(500, "请先购买课程")
            backend.liveRoom.info(lesson.live ?: throw BackendStub.ApiError(500, "直播不存在"))
        }
        backend.route("api/lessonVideo/getVideoInfoById") { call ->
            val v = videos.firstOrNull { it.id.toString() == call.param("videoId") } ?: throw BackendStub.ApiError(500, "视频不存在")
            mapOf("videoUrl" to v.videoUrl, "videoTime" to v.videoTime, "videoName" to v.videoName, "coverUrl" to v.coverUrl)
        }
        // The preview page of a course file.
        backend.route("app/NetDiskFile/getPreviewFileAddress") { call ->
            backend.accounts.session(call)
            val address = call.param("fileAddress")
            if (all.none { c -> c.files.any { it["fileUrl"] == address } }) throw BackendStub.ApiError(500, "文件不存在")
            "${backend.baseUrl}h5/filePreview?fileAddress=" + URLEncoder.encode(address, "UTF-8")
        }
        backend.route("app/lessonPlan/getEnrollPlanVo") { call ->
            val me = backend.accounts.session(call).orgId
            val lesson = find(call.param("lessonId"))
            val mine = enrolment(me, lesson)
            mapOf("choosePlan" to mine?.let { plan(it.plan) }, "lessonPlanDtoList" to lesson.plans.map(::plan),
                "status" to if (mine == null) 1 else if (mine.signUp.verified) 3 else 2,
                "verifyUrl" to (mine?.let { "${backend.baseUrl}app/lessonPlan/verifyPlan?verifyCode=${it.signUp.verifyCode}" } ?: ""),
                "lessonInfoPlanVo" to mapOf("id" to lesson.id, "title" to lesson.title, "subheading" to (lesson.parent?.title ?: ""), "coverUrl" to lesson.coverUrl))
        }
        // A sign-up takes a seat of the session; its verify code goes to the shop's scanner check-in (CoreRoutes' store).
        backend.route("app/lessonPlan/registrrLessonPlan") { call ->
            val me = backend.accounts.session(call).orgId
            val lesson = find(call.param("lessonId"))
            val plan = lesson.plans.firstOrNull { it.id.toString() == call.param("planId") } ?: throw BackendStub.ApiError(500, "课程安排不存在")
            if (!paid(me, lesson)) throw BackendStub.ApiError(500, "请先购买课程")
            if (enrolment(me, lesson) != null) throw BackendStub.ApiError(500, "您已报名该课程")
            if (plan.enrollNum >= plan.maxCount) throw BackendStub.ApiError(500, "该课程安排名额已满")
            signUp(me, lesson, plan)
            null
        }
        // Buying a course opens an order the WeChat payment pays; the course is the buyer's once it is paid.
        backend.route("app/lesson/buyLesson") { call ->
            val me = backend.accounts.session(call).orgId
            val course = find(call.param("lessonId"))
            if (paid(me, course)) throw BackendStub.ApiError(500, "您已购买该课程")
            val payment = OrderRoutes.Payment(me, "L${nextId++}", course.price, 0, "course") { bought.getOrPut(me) { mutableSetOf() }.add(course.id) }
            backend.orders.payments.add(payment)
            orders.add(Order(payment, me, course))
            mapOf("partnerkey" to "standin", "prepay" to "prepay${payment.orderNo}", "paySign" to "standin", "nonceStr" to payment.orderNo, "timeStamp" to (System.currentTimeMillis() / 1000).toString())
        }
        // My courses: the ones bought, learned or signed up for; buyType is the tab (0 all, 1 VIP, 2 offline, 3 bought).
        backend.route("app/lesson/myStudyList") { call ->
            val me = backend.accounts.session(call).orgId
            val mine = courses.filter { it.id in bought[me].orEmpty() || learned[me]?.containsKey(it.id) == true || enrolments.any { e -> e.orgId == me && top(e.lesson) == it } }
            call.page(mine.filter {
                when (call.param("buyType")) { "1" -> it.vip; "2" -> it.lessonType == UNDERLINE; "3" -> it.id in bought[me].orEmpty(); else -> true }
            }.map { detail(me, it) })
        }
        // Learning records: the courses learned, the latest first.
        backend.route("app/lesson/myLearningLessonList") { call ->
            val me = backend.accounts.session(call).orgId
            call.page(learned[me].orEmpty().keys.reversed().map { id -> listItem(courses.first { it.id == id }) })
        }
    }

    private fun plan(p: Plan) = mapOf("id" to p.id, "lessonId" to p.lessonId, "startTime" to p.startTime, "endTime" to 0, "address" to p.address,
        "maxCount" to p.maxCount, "enrollNum" to p.enrollNum, "isHideCount" to 1, "lessonTeacherDto" to p.teacher?.let { mapOf("teacherName" to it) })

    companion object {
        const val VIDEO = 1
        const val COLUMN = 2
        const val LIVE = 3
        const val UNDERLINE = 4
        const val AI = 5
    }
}
