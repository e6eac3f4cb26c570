// Stand-in for the app's GraphQL endpoint (an App Services GraphQL API over the collaborative
// projects, scenes, project permissions and the user's private realm; not reachable here).
// A small working GraphQL server on this machine: it parses each request's document
// (GqlDocument), takes its variables and runs the operation against in-memory collections:
//  - queries: <type> (one, by `query` filter) and <type>s (all matching `query`, up to `limit`);
//  - mutations: insertOne<T>(data), upsertOne<T>(query, data), updateOne<T>/updateMany<T>(query,
//    set), deleteOne<T>/deleteMany<T>(query);
//  - the custom resolvers over ProjectPermission documents (partition
//    "projectPermissions=<project partition>"): addUserToScenes, removeUserFromScene and
//    removeSelfFromProject (the caller is the "sub" claim of the request's bearer token, or the
//    token itself), each answering { status: "success" } or { status: "not_found" }. An invite
//    (addUserToScenes) puts the user on the project, making the project's permission document
//    (owned by the caller) when it has none; removing a user from a scene leaves them on the project.
// Filters match fields by equality, `<field>_in` by membership; `set` merges fields and
// `<field>_unset: true` removes one; relation inputs `{ link }` / `{ create }` store ids, and a
// selection on an id field resolves it to the related document. New documents get an ObjectId.
// Start it with GraphqlServer.start(); point the app's GraphQL URL at `url`.
package server.graphql

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.mongodb.kbson.BsonObjectId
import java.net.InetSocketAddress

class GraphqlServer private constructor(private val http: HttpServer) {
    /** Collections by GraphQL type name; each document is a field map. */
    val collections: MutableMap<String, MutableList<MutableMap<String, Any?>>> = linkedMapOf()

    val url: String get() = "http://127.0.0.1:${http.address.port}/graphql"

    /** The names of the operations run, in order. */
    val operations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun stop() = http.stop(0)

    fun collection(type: String): MutableList<MutableMap<String, Any?>> =
        synchronized(collections) { collections.getOrPut(type) { mutableListOf() } }

    /** Runs one request body ({query, operationName, variables}) and returns the response body. */
    fun execute(body: String): String = execute(body, null)

    /** As [execute], for the caller identified by [userId] (from the request's bearer token). */
    fun execute(body: String, userId: String?): String {
        val request = JSONObject(body)
        val response = JSONObject()
        try {
            val document = GqlDocument.parse(request.getString("query"))
            val operationName = request.optString("operationName", "")
            val operation = document.operations.firstOrNull { it.name == operationName } ?: document.operations.first()
            operation.name?.let(operations::add)
            val variables = request.optJSONObject("variables")?.let { toKotlin(it) as Map<String, Any?> } ?: emptyMap()
            val data = JSONObject()
            synchronized(collections) {
                for (field in fields(operation.selections, document)) {
                    val args = field.args.mapValues { resolve(it.value, variables) }
                    val result = if (operation.type == "mutation") mutate(field.name, args, userId) else query(field.name, args)
                    data.put(field.responseName, render(result, typeOf(field.name), field.selections, document))
                }
            }
            response.put("data", data)
        } catch (e: Exception) {
            response.put("data", JSONObject.NULL)
            response.put("errors", JSONArray().put(JSONObject().put("message", e.toString())))
        }
        return response.toString()
    }

    private fun fields(selections: List<GqlSelection>, document: GqlDocument): List<GqlField> =
        selections.flatMap {
            when (it) {
                is GqlSelection.Field -> listOf(it.field)
                is GqlSelection.Spread -> fields(document.fragments[it.fragment] ?: emptyList(), document)
                is GqlSelection.Inline -> fields(it.selections, document)
            }
        }

    private fun resolve(value: Any?, variables: Map<String, Any?>): Any? = when (value) {
        is GqlVariable -> variables[value.name]
        is Map<*, *> -> value.entries.associate { it.key as String to resolve(it.value, variables) }
        is List<*> -> value.map { resolve(it, variables) }
        else -> value
    }

    /** Root field name → collection type, e.g. collaborativeProjects → CollaborativeProject. */
    private fun typeOf(field: String): String {
        val stripped = Regex("^(insertOne|upsertOne|updateOne|updateMany|deleteOne|deleteMany|insertMany)").replace(field, "")
        val base = stripped.replaceFirstChar { it.uppercaseChar() }
        return if (base.endsWith("s") && !base.endsWith("ss")) base.dropLast(1) else base
    }

    private fun matches(doc: Map<String, Any?>, filter: Map<*, *>?): Boolean = filter == null || filter.all { (k, v) ->
        val key = k as String
        if (key.endsWith("_in")) (v as? List<*>)?.any { same(doc[key.removeSuffix("_in")], it) } ?: true
        else same(doc[key], v)
    }

    private fun same(a: Any?, b: Any?): Boolean = a?.toString() == b?.toString()

    private fun query(field: String, args: Map<String, Any?>): Any? {
        val docs = collection(typeOf(field)).filter { matches(it, args["query"] as Map<*, *>?) }
        val plural = field.endsWith("s") && !field.endsWith("ss")
        if (!plural) return docs.firstOrNull()
        val limit = (args["limit"] as Number?)?.toInt() ?: docs.size
        return docs.take(limit)
    }

    private fun mutate(field: String, args: Map<String, Any?>, userId: String?): Any? {
        when (field) {
            "addUserToScenes", "removeUserFromScene", "removeSelfFromProject" -> return permissionResolver(field, args["input"] as Map<*, *>, userId)
        }
        val type = typeOf(field)
        val docs = collection(type)
        val filter = args["query"] as Map<*, *>?
        return when {
            field.startsWith("insertOne") -> insert(type, args["data"] as Map<*, *>)
            field.startsWith("upsertOne") -> {
                val found = docs.firstOrNull { matches(it, filter) }
                if (found != null) apply(found, args["data"] as Map<*, *>) else insert(type, args["data"] as Map<*, *>)
            }
            field.startsWith("updateOne") -> docs.firstOrNull { matches(it, filter) }?.also { apply(it, args["set"] as Map<*, *>) }
            field.startsWith("updateMany") -> {
                val hit = docs.filter { matches(it, filter) }
                hit.forEach { apply(it, args["set"] as Map<*, *>) }
                mapOf("matchedCount" to hit.size, "modifiedCount" to hit.size)
            }
            field.startsWith("deleteOne") -> docs.firstOrNull { matches(it, filter) }?.also { docs.remove(it) }
            field.startsWith("deleteMany") -> {
                val hit = docs.filter { matches(it, filter) }
                docs.removeAll(hit)
                mapOf("deletedCount" to hit.size)
            }
            else -> throw IllegalArgumentException("Unknown mutation field $field")
        }
    }

    /** The project's permission document, or null. */
    private fun permissions(projectPartition: String): MutableMap<String, Any?>? =
        collection("ProjectPermission").firstOrNull { it["_partition"] == "projectPermissions=$projectPartition" }

    @Suppress("UNCHECKED_CAST")
    private fun permissionResolver(field: String, input: Map<*, *>, userId: String?): Map<String, Any?> {
        // The back end keeps a project's permissions: its first invite makes the project's
        // permission document, with the inviting user as its owner.
        val permission = permissions(input["projectPartitionValue"] as String)
            ?: (if (field == "addUserToScenes") mutableMapOf<String, Any?>("_id" to BsonObjectId().toHexString(),
                "_partition" to "projectPermissions=${input["projectPartitionValue"]}", "ownerId" to userId,
                "usersOnProject" to emptyList<String>()).also { collection("ProjectPermission").add(it) } else null)
            ?: return mapOf("status" to "not_found")
        val scenes = (permission["scenesPermissions"] as List<Map<String, Any?>>? ?: emptyList()).map { it.toMutableMap() }.toMutableList()
        fun scene(id: String) = scenes.firstOrNull { it["sceneId"] == id }
            ?: mutableMapOf<String, Any?>("sceneId" to id, "users" to emptyList<String>(), "invitedUsers" to emptyList<String>()).also { scenes.add(it) }
        when (field) {
            "addUserToScenes" -> {
                val user = input["userId"] as String
                permission["usersOnProject"] = ((permission["usersOnProject"] as List<String>?).orEmpty() + user).distinct()
                (input["sceneIds"] as List<String>).forEach { id ->
                    val s = scene(id)
                    s["invitedUsers"] = ((s["invitedUsers"] as List<String>?).orEmpty() + user).distinct()
                }
            }
            "removeUserFromScene" -> {
                val user = input["userId"] as String
                val s = scene(input["sceneId"] as String)
                s["users"] = (s["users"] as List<String>?).orEmpty() - user
                s["invitedUsers"] = (s["invitedUsers"] as List<String>?).orEmpty() - user
            }
            else -> {
                val user = userId ?: return mapOf("status" to "not_found")
                permission["usersOnProject"] = (permission["usersOnProject"] as List<String>?).orEmpty() - user
                scenes.forEach { s -> s["users"] = (s["users"] as List<String>?).orEmpty() - user }
            }
        }
        permission["scenesPermissions"] = scenes
        return mapOf("status" to "success")
    }

    private fun insert(type: String, data: Map<*, *>): MutableMap<String, Any?> {
        val doc = linkedMapOf<String, Any?>("_id" to BsonObjectId().toHexString())
        apply(doc, data)
        collection(type).add(doc)
        return doc
    }

    /** Merges input fields into [doc]; relation inputs become stored ids. */
    private fun apply(doc: MutableMap<String, Any?>, input: Map<*, *>) {
        for ((k, v) in input) {
            val key = k as String
            when {
                key.endsWith("_unset") -> if (v == true) doc.remove(key.removeSuffix("_unset"))
                v is Map<*, *> && (v.containsKey("link") || v.containsKey("create")) -> doc[key] = relation(key, v)
                else -> doc[key] = v
            }
        }
    }

    private fun relation(key: String, input: Map<*, *>): Any? {
        val type = relatedType(key)
        val link = input["link"]
        val create = input["create"]
        return when {
            link != null -> link
            create is List<*> -> create.map { insert(type, it as Map<*, *>)["_id"] }
            create is Map<*, *> -> insert(type, create)["_id"]
            else -> null
        }
    }

    private fun relatedType(key: String): String = when (key) {
        "scenes", "opener", "closer", "bRoleScenes" -> "CollaborativeScene"
        else -> key.replaceFirstChar { it.uppercaseChar() }
    }

    private fun render(value: Any?, type: String, selections: List<GqlSelection>, document: GqlDocument): Any? {
        if (value == null) return JSONObject.NULL
        if (value is List<*>) return JSONArray(value.map { render(it, type, selections, document) })
        if (selections.isEmpty()) return toJson(value)
        val doc: Map<*, *> = when (value) {
            is Map<*, *> -> value
            else -> collection(type).firstOrNull { same(it["_id"], value) } ?: return JSONObject.NULL
        }
        val out = JSONObject()
        for (field in fields(selections, document)) {
            if (field.name == "__typename") {
                out.put(field.responseName, type)
                continue
            }
            val v = doc[field.name]
            out.put(field.responseName, if (field.selections.isEmpty()) toJson(v) else render(v, relatedType(field.name), field.selections, document))
        }
        return out
    }

    private fun toJson(v: Any?): Any? = when (v) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { o -> v.forEach { (k, x) -> o.put(k as String, toJson(x)) } }
        is List<*> -> JSONArray(v.map { toJson(it) })
        else -> v
    }

    private fun toKotlin(v: Any?): Any? = when (v) {
        JSONObject.NULL -> null
        is JSONObject -> v.keys().asSequence().associateWith { toKotlin(v.get(it)) }
        is JSONArray -> (0 until v.length()).map { toKotlin(v.get(it)) }
        else -> v
    }

    companion object {
        /** The "sub" claim of a JWT, or the token itself when it is not one. */
        private fun subject(token: String): String = runCatching {
            val payload = String(java.util.Base64.getUrlDecoder().decode(token.split(".")[1]))
            JSONObject(payload).getString("sub")
        }.getOrDefault(token)

        /** Starts a server on a free local port (or [port]). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): GraphqlServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = GraphqlServer(http)
            http.createContext("/graphql") { exchange ->
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
                val bytes = server.execute(body, token?.let(::subject)).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            http.start()
            return server
        }
    }
}
