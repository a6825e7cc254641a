/*
 * Loads images through Coil's pipeline. The constructor adds the built-in mappers, keyers,
 * fetchers and bitmap decoder after whatever the given registry already holds, and registers the
 * system callbacks with the context. executeMain runs one request: it binds the request to its
 * lifecycle and fills unset options from the defaults. It then picks a placeholder, preferably a
 * memory-cached bitmap, resolves the size, and runs the interceptor chain on the request's
 * interceptor dispatcher. Finally it hands the result to the target through notifySuccess or
 * notifyError, with any failure other than cancellation turned into an ErrorResult.
 */
package app.onboarding.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.decode.BitmapFactoryDecoder
import coil.disk.DiskCache
import coil.fetch.AssetUriFetcher
import coil.fetch.BitmapFetcher
import coil.fetch.ByteBufferFetcher
import coil.fetch.ContentUriFetcher
import coil.fetch.DrawableFetcher
import coil.fetch.FileFetcher
import coil.fetch.HttpUriFetcher
import coil.fetch.ResourceUriFetcher
import coil.intercept.EngineInterceptor
import coil.intercept.RealInterceptorChain
import coil.key.FileKeyer
import coil.key.UriKeyer
import coil.map.ByteArrayMapper
import coil.map.FileUriMapper
import coil.map.HttpUrlMapper
import coil.map.ResourceIntMapper
import coil.map.ResourceUriMapper
import coil.map.StringMapper
import coil.memory.MemoryCache
import coil.request.BaseRequestDelegate
import coil.request.DefaultRequestOptions
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.NullRequestData
import coil.request.NullRequestDataException
import coil.request.RequestService
import coil.request.SuccessResult
import coil.target.Target
import coil.transition.NoneTransition
import coil.transition.TransitionTarget
import coil.util.ImageLoaderOptions
import coil.util.SystemCallbacks
import coil.util.awaitStarted
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.HttpUrl

internal class RealImageLoader(
    context: Context,
    val defaults: DefaultRequestOptions,
    val memoryCache: Lazy<MemoryCache?>,
    diskCacheLazy: Lazy<DiskCache?>,
    callFactoryLazy: Lazy<Call.Factory>,
    componentRegistry: ComponentRegistry,
    options: ImageLoaderOptions

) : ImageLoader {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + ErrorHandler(this))

    /**
     * Registered with the context in init so it receives the context's component callbacks; the
     * flag decides whether network state is observed.
     */
    private val systemCallbacks = SystemCallbacks(this, context, options.networkObserverEnabled)

    private val requestService = RequestService(this, systemCallbacks)

    val components: ComponentRegistry = componentRegistry.newBuilder()
        // Mappers
        .add(HttpUrlMapper(), HttpUrl::class.java)
        .add(StringMapper(), String::class.java)
        .add(FileUriMapper(), Uri::class.java)
        .add(ResourceUriMapper(), Uri::class.java)
        .add(ResourceIntMapper(), Int::class.javaObjectType)
        .add(ByteArrayMapper(), ByteArray::class.java)
        // Keyers
        .add(UriKeyer(), Uri::class.java)
        .add(FileKeyer(options.addLastModifiedToFileCacheKey), File::class.java)
        // Fetchers
        .add(HttpUriFetcher.Factory(callFactoryLazy, diskCacheLazy, options.respectCacheHeaders), Uri::class.java)
        .add(FileFetcher.Factory(), File::class.java)
        .add(AssetUriFetcher.Factory(), Uri::class.java)
        .add(ContentUriFetcher.Factory(), Uri::class.java)
        .add(ResourceUriFetcher.Factory(), Uri::class.java)
        .add(DrawableFetcher.Factory(), Drawable::class.java)
        .add(BitmapFetcher.Factory(), Bitmap::class.java)
        .add(ByteBufferFetcher.Factory(), ByteBuffer::class.java)
        // Decoders
        .add(BitmapFactoryDecoder.Factory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy))
        .build()

    /**
     * The EngineInterceptor is appended last, so interceptors from the registry run first and the
     * engine does the actual fetch and decode at the end of the chain.
     */
    private val interceptors = components.interceptors + EngineInterceptor(this, requestService)

    private val isShutdown = AtomicBoolean(false)

    init {
        context.registerComponentCallbacks(systemCallbacks)
    }

    /**
     * The calling coroutine's job is given to the delegate together with the lifecycle, so
     * lifecycle events can reach the running request.
     */
    suspend fun executeMain(initialRequest: ImageRequest, type: Int): ImageResult {
        // Tie the request to the lifecycle of the original request.
        val job = coroutineContext.job
        val lifecycle = initialRequest.lifecycle
        val requestDelegate = BaseRequestDelegate(lifecycle, job)

        // Options left unset on the request are filled from the loader's defaults; the rest of the
        // method uses this merged request.
        val request = initialRequest.newBuilder().defaults(defaults).build()
        val eventListener = EventListener.NONE

        try {
            // The null-data check sits inside the try, so it ends as an ErrorResult delivered to
            // the target rather than escaping to the caller.
            if (request.data === NullRequestData) {
                throw NullRequestDataException("The request's data is null.")
            }
            lifecycle.addObserver(requestDelegate)

            // Type 0 is an enqueued request: wait until the lifecycle is started.
            if (type == 0) {
                request.lifecycle.awaitStarted()
            }

            // Use a bitmap already in the memory cache as the placeholder, if any.
            val cachedPlaceholder = memoryCache.value?.let { cache ->
                request.memoryCacheKey?.let { cache[it]?.bitmap }
            }
            // For example, if the request has a memory cache key and the cache holds a bitmap for
            // it, that bitmap is wrapped and shown instead of request.placeholder, and
            // isPlaceholderCached tells the chain this happened.
            val placeholder = if (cachedPlaceholder != null) {
                BitmapDrawable(request.context.resources, cachedPlaceholder)
            } else {
                request.placeholder
            }
            request.target?.onStart(placeholder)

            // The size is resolved here, before switching dispatchers, and may suspend until it is
            // known.
            val size = request.sizeResolver.size()

            // Start executing the request.
            val result = withContext(request.interceptorDispatcher) {
                // The chain starts at index 0 with the merged request as both the initial and the
                // current request.
                RealInterceptorChain(
                    initialRequest = request,
                    interceptors = interceptors,
                    index = 0,
                    request = request,
                    size = size,
                    eventListener = eventListener,
                    isPlaceholderCached = cachedPlaceholder != null
                ).proceed(request)
            }

            // Targets are notified only after withContext returns, back on the caller's context.
            when (result) {
                is SuccessResult -> notifySuccess(result, request.target, eventListener)
                is ErrorResult -> notifyError(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine's cancellation still propagates; every
            // other throwable becomes an ErrorResult.
            if (throwable is CancellationException) {
                throw throwable
            } else {
                val result = requestService.errorResult(request, throwable)
                notifyError(result, request.target, eventListener)
                return result
            }
        } finally {
            // The observer is removed on success, error and cancellation alike, so it never
            // outlives this call.
            lifecycle.removeObserver(requestDelegate)
        }
    }

    /**
     * For a TransitionTarget, the request's transition factory chooses the transition.
     * NoneTransition means onError is called directly; otherwise the transition runs instead. A
     * null target is a no-op.
     */
    private fun notifyError(result: ErrorResult, target: Target?, eventListener: EventListener) {
        val lifecycleRequest = result.request

        when (target) {
            is TransitionTarget -> {
                val transition = lifecycleRequest.transitionFactory.create(target, result)
                if (transition is NoneTransition) {
                    target.onError()
                } else {
                    transition.transition()
                }
            }

            else -> target?.onError()
        }
    }

    /**
     * Mirrors notifyError, calling onSuccess when there is no transition to run.
     */
    private fun notifySuccess(result: SuccessResult, target: Target?, eventListener: EventListener) {
        val lifecycleRequest = result.request

        when (target) {
            is TransitionTarget -> {
                val transition = lifecycleRequest.transitionFactory.create(target, result)
                if (transition is NoneTransition) {
                    target.onSuccess()
                } else {
                    transition.transition()
                }
            }

            else -> target?.onSuccess()
        }
    }
}
