/*
 * Holds the settings for a sync app and turns them into native objects through the a0_2 bindings.
 * openSession first builds a network dispatcher and then a transport around it. It next creates a
 * native app pointer bound to that transport and a native user configuration, and passes both with
 * the platform app context to a0_2.k; the transport needs the dispatcher and the app pointer needs
 * the transport. The returned triple keeps the dispatcher and transport alongside the final
 * pointer. Equality and hashing look only at appId, baseUrl and metadataMode.
 */
package sellelor

import appmetadata.MetadataMode
import appnetwork.AppNetworkDispatcher
import appnetwork.AppNetworkDispatcherFactory
import appservices.AppConfig
import appservices.AuthorizationHeader
import ejson.EJsonCodec
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.a0_2
import io.realm.kotlin.internal.interop.m0_2
import io.realm.kotlin.internal.interop.sync.NetworkTransport
import platforminfo.PlatformInfo
import realmbase.SubscriptionConfig
import syncmodel.SyncTimeoutOptions

class SyncConfigImpl(
    private val appId: String,
    private val baseUrl: String,
    private val encryptionKey: ByteArray?,
    private val appNetworkDispatcherFactory: AppNetworkDispatcherFactory,
    private val networkTransportFactory: (AppNetworkDispatcher) -> NetworkTransport,
    private val metadataMode: MetadataMode,
    private val syncRootDirectory: String,
    private val subscriptionConfig: SubscriptionConfig?,
    private val platform: String?,
    private val platformVersion: String?,
    private val bundleId: String,
    private val ejson: EJsonCodec,
    private val authorizationHeader: AuthorizationHeader?,
    private val customRequestHeaders: Map<String, String>,
    private val authorizationHeaderName: String,
    private val isEnabled: Boolean,
    private val syncTimeoutOptions: SyncTimeoutOptions
) : AppConfig {
    companion object {
        /**
         * Goes through AppConfig.Builder with just the app id and bundle id, rather than through
         * this class's constructor.
         */
        fun create(appId: String, bundleId: String): AppConfig {
            return AppConfig.Builder(appId)
                .build(bundleId)
        }
    }

    fun openSession(): Triple<AppNetworkDispatcher, NetworkTransport, NativePointer> {
        val appDispatcher =
            appNetworkDispatcherFactory.create()
        val transport =
            networkTransportFactory(appDispatcher)
        val app: NativePointer =
            createSessionPointer(bundleId, transport)
        // The agent is null only when both platform and version are null; otherwise a missing half
        // becomes "Unknown", so platform "Android" with no version gives "Android/Unknown".
        val userAgentBinder: String? = if (platform == null && platformVersion == null) {
            null
        } else {
            buildString {
                if (platform != null) {
                    append(platform)
                } else {
                    append("Unknown")
                }
                append("/")

                if (platformVersion != null) {
                    append(platformVersion)
                } else {
                    append("Unknown")
                }
            }
        }
        val userConfig: NativePointer = createUserPointer("RealmKotlin/1.13.0", userAgentBinder)
        // The pointer from a0_2.k is the one returned as the triple's third element.
        val syncClientPointer: NativePointer =
            a0_2.k(
                app,
                userConfig,
                PlatformInfo.appContext()
            )

        return Triple(
            appDispatcher,
            transport,
            syncClientPointer
        )
    }

    private fun createSessionPointer(
        bundleId: String,
        transport: NetworkTransport
    ): NativePointer {
        // The native app config joins the app id, the transport wrapped by a0_2.E0 and the base
        // URL. It also takes an m0_2 value built from a fixed SDK version, the bundle id and
        // PlatformInfo details.
        val appConfig = a0_2.i(
            getAppId(),
            a0_2.E0(transport),
            getBaseUrl(),
            m0_2(
                "1.13.0",
                bundleId,
                PlatformInfo.version(),
                PlatformInfo.localAppName(),
                PlatformInfo.localAppVersion(),
                PlatformInfo.platform(),
                PlatformInfo.platformVersion(),
            )
        )
        return appConfig
    }

    /**
     * Allocates a native config with a0_2.q1 and fills it from this object's getters. The
     * encryption key, SDK string and user agent are set only when non-null, so a null leaves that
     * field unset. Each timeout is passed as whole milliseconds in a ULong, which drops any
     * fraction; for example, 1.5 s becomes 1500.
     */
    private fun createUserPointer(
        sdk: String?,
        userAgent: String?
    ): NativePointer {
        return a0_2.q1().also { pointer ->
            a0_2.u1(pointer, getAppId())
            a0_2.x1(pointer, getMetadataMode())
            a0_2.r1(pointer, getSyncRootDirectory())
            getEncryptionKey()?.also { a0_2.w1(pointer, it) }
            sdk?.also { sdk -> a0_2.C1(pointer, sdk) }
            userAgent?.also { agent -> a0_2.B1(pointer, agent) }
            a0_2.y1(pointer, isEnabled())
            a0_2.s1(pointer, getSyncTimeoutOptions().connectTimeout().inWholeMilliseconds.toULong())
            a0_2.t1(pointer, getSyncTimeoutOptions().connectionLingerTime().inWholeMilliseconds.toULong())
            a0_2.z1(pointer, getSyncTimeoutOptions().pongKeepaliveTimeout().inWholeMilliseconds.toULong())
            a0_2.A1(pointer, getSyncTimeoutOptions().fastReconnectLimit().inWholeMilliseconds.toULong())
            a0_2.v1(pointer, getSyncTimeoutOptions().pingKeepalivePeriod().inWholeMilliseconds.toULong())
        }
    }

    override fun getAppId(): String = appId
    override fun getBaseUrl(): String = baseUrl
    override fun getEncryptionKey(): ByteArray? = encryptionKey
    override fun getPlatform(): String? = platform
    override fun getPlatformVersion(): String? = platformVersion
    override fun isEnabled(): Boolean = isEnabled
    override fun getMetadataMode(): MetadataMode = metadataMode
    override fun getSyncRootDirectory(): String = syncRootDirectory
    fun getSubscriptionConfig(): SubscriptionConfig? = subscriptionConfig
    override fun getSyncTimeoutOptions(): SyncTimeoutOptions = syncTimeoutOptions

    /**
     * Two configs that differ only in encryption key, sync root directory, headers, timeouts or
     * other fields still compare equal. This matches hashCode, which uses the same three values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SyncConfigImpl::class != other::class) return false

        other as SyncConfigImpl

        if (getAppId() != other.getAppId()) return false
        if (getBaseUrl() != other.getBaseUrl()) return false
        return getMetadataMode() == other.getMetadataMode()
    }

    override fun hashCode(): Int {
        var result = getAppId().hashCode()
        result = 31 * result + getBaseUrl().hashCode()
        result = 31 * result + getMetadataMode().hashCode()
        return result
    }
}
