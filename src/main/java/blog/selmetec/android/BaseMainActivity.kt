package blog.selmetec.android

/**
 * MainActivity's base: the Hilt activity base that injects it.
 */
abstract class BaseMainActivity : SelmetecActivityBase()
