package forms.engine

import app.database.AppDatabase

/**
 * The form engine's lookup of form definitions by code, over the forms database; null while that
 * database is not open.
 */
object FormEngine {
    fun interface FormProvider {
        fun findForm(code: String?): Any?
    }

    val formProvider: FormProvider?
        get() = AppDatabase.formPropertyDao?.let { dao -> FormProvider { code -> dao.findByCode(code) } }
}
