/*
 * Holds a fixed SQL string and an optional argument array. sql() returns the string, and bind()
 * passes each argument to the statement by position through the companion binder, which picks the
 * bind call from the argument's runtime type.
 */
package sqlite

/**
 * A basic implementation of [SqlQueryProgram].
 */
class SimpleSqlQuery(private val query: String, private val bindArgs: Array<Any?>?) : SqlQueryProgram {

    /**
     * With no arguments, bindArgs is null, so bind() binds nothing.
     */
    constructor(query: String) : this(query, null)

    override fun sql(): String {
        return query
    }

    override fun bind(statement: SqliteProgram) {
        ArgumentBinder.bindAll(statement, bindArgs)
    }

    /**
     * Helper for handling the bind logic.
     */
    companion object ArgumentBinder {
        /**
         * Float is widened to double, and Int, Short and Byte to long. Boolean is stored as long 1
         * or 0. Any other type, such as Char, throws IllegalArgumentException.
         */
        private fun bindValue(statement: SqliteProgram, index: Int, value: Any?) {
            when (value) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is Long -> statement.bindLong(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Short -> statement.bindLong(index, value.toLong())
                is Byte -> statement.bindLong(index, value.toLong())
                is String -> statement.bindString(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1 else 0)
                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index $index Supported types: Null," +
                            " ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }

        /**
         * Parameter indexes start at 1, so element 0 goes to index 1. For example, arrayOf("a", 5)
         * binds "a" at 1 and 5L at 2. A null or empty array binds nothing.
         */
        fun bindAll(statement: SqliteProgram, values: Array<Any?>?) {
            if (values == null) {
                return
            }
            values.forEachIndexed { index, value ->
                bindValue(statement, index + 1, value)
            }
        }
    }
}
