// Stand-in for the app's GraphQL endpoint (an App Services GraphQL API, not reachable here):
// a small parser for the executable documents the app sends (operations, variables, fields with
// arguments, aliases, nested selections, named and inline fragments). Used by GraphqlServer.
package server.graphql

/**
 * Turns a GraphQL document's text into operations and fragments. tokenize splits the text into
 * punctuation, quoted strings and word tokens. Parser walks those tokens by recursive descent to
 * build fields, spreads, inline fragments and argument values, and a $name becomes a GqlVariable
 * for the caller to resolve.
 */
class GqlField(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<GqlSelection>) {
    val responseName: String get() = alias ?: name
}

sealed class GqlSelection {
    class Field(val field: GqlField) : GqlSelection()
    class Spread(val fragment: String) : GqlSelection()
    class Inline(val typeCondition: String?, val selections: List<GqlSelection>) : GqlSelection()
}

/** A variable reference inside an argument value; resolved when the operation runs. */
class GqlVariable(val name: String)

class GqlOperation(val type: String, val name: String?, val selections: List<GqlSelection>)

class GqlDocument(val operations: List<GqlOperation>, val fragments: Map<String, List<GqlSelection>>) {
    companion object {
        fun parse(text: String): GqlDocument = Parser(text).document()
    }
}

private class Parser(text: String) {
    private val tokens = tokenize(text)
    private var pos = 0

    private fun peek(): String? = tokens.getOrNull(pos)
    private fun next(): String = tokens[pos++]
    private fun expect(t: String) {
        val n = next()
        require(n == t) { "Expected '$t' but found '$n'" }
    }

    fun document(): GqlDocument {
        val ops = mutableListOf<GqlOperation>()
        val fragments = mutableMapOf<String, List<GqlSelection>>()
        while (peek() != null) {
            when (peek()) {
                "{" -> ops.add(GqlOperation("query", null, selectionSet()))
                "fragment" -> {
                    next()
                    val name = next()
                    expect("on")
                    next()
                    fragments[name] = selectionSet()
                }
                else -> {
                    val type = next()
                    val name = if (peek() != "(" && peek() != "{") next() else null
                    // Variable definitions are skipped, so their default values are lost, whereas
                    // a GraphQL server applies a variable's default when the request does not send
                    // that variable.
                    if (peek() == "(") skipBalanced("(", ")")
                    ops.add(GqlOperation(type, name, selectionSet()))
                }
            }
        }
        return GqlDocument(ops, fragments)
    }

    private fun skipBalanced(open: String, close: String) {
        var depth = 0
        do {
            val t = next()
            if (t == open) depth++ else if (t == close) depth--
        } while (depth > 0)
    }

    private fun selectionSet(): List<GqlSelection> {
        expect("{")
        val out = mutableListOf<GqlSelection>()
        while (peek() != "}") {
            if (peek() == "...") {
                next()
                if (peek() == "on" || peek() == "{") {
                    val cond = if (peek() == "on") { next(); next() } else null
                    out.add(GqlSelection.Inline(cond, selectionSet()))
                } else {
                    out.add(GqlSelection.Spread(next()))
                }
                continue
            }
            var name = next()
            var alias: String? = null
            if (peek() == ":") {
                next()
                alias = name
                name = next()
            }
            val args = if (peek() == "(") arguments() else emptyMap()
            val sub = if (peek() == "{") selectionSet() else emptyList()
            out.add(GqlSelection.Field(GqlField(alias, name, args, sub)))
        }
        expect("}")
        return out
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val out = linkedMapOf<String, Any?>()
        while (peek() != ")") {
            val name = next()
            expect(":")
            out[name] = value()
        }
        expect(")")
        return out
    }

    private fun value(): Any? {
        val t = next()
        return when {
            t == "{" -> {
                val obj = linkedMapOf<String, Any?>()
                while (peek() != "}") {
                    val k = next()
                    expect(":")
                    obj[k] = value()
                }
                expect("}")
                obj
            }
            t == "[" -> {
                val list = mutableListOf<Any?>()
                while (peek() != "]") list.add(value())
                expect("]")
                list
            }
            t.startsWith("$") -> GqlVariable(t.substring(1))
            t.startsWith("\"") -> t.substring(1, t.length - 1)
            t == "true" -> true
            t == "false" -> false
            t == "null" -> null
            t.first().isDigit() || t.first() == '-' -> if (t.contains('.') || t.contains('e') || t.contains('E')) t.toDouble() else t.toLong()
            else -> t // enum value
        }
    }
}

private fun tokenize(s: String): List<String> {
    val out = mutableListOf<String>()
    var i = 0
    while (i < s.length) {
        val c = s[i]
        when {
            c.isWhitespace() || c == ',' -> i++
            c == '#' -> while (i < s.length && s[i] != '\n') i++
            s.startsWith("...", i) -> { out.add("..."); i += 3 }
            c in "{}()[]:!=@" -> { out.add(c.toString()); i++ }
            c == '"' -> {
                val sb = StringBuilder("\"")
                i++
                while (s[i] != '"') {
                    if (s[i] == '\\') { i++; sb.append(when (s[i]) { 'n' -> '\n'; 't' -> '\t'; else -> s[i] }) } else sb.append(s[i])
                    i++
                }
                i++
                out.add(sb.append('"').toString())
            }
            else -> {
                val start = i
                while (i < s.length && (s[i].isLetterOrDigit() || s[i] in "_$.-+")) i++
                if (i == start) i++
                out.add(s.substring(start, i))
            }
        }
    }
    return out
}
