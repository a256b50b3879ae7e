/*
 * The scheduler methods build transformers that move subscription work to a given scheduler and
 * results to the main thread, the lifecycle methods wrap a stream with start and end hooks, and
 * every subscribe-style method funnels into a few core subscribers that store the Disposable in
 * disposables through add. The many alias names change nothing about which of these paths runs.
 */
package app.ui.common.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

/**
 * A view model's subscriptions: runs work on a given scheduler with results on the main thread,
 * keeps every subscription until dispose, and sends errors without a callback of their own to the
 * error callback given at construction. The view models name the same few operations in several
 * ways; each name below is one of them.
 */
class RxTransformers(@JvmField val errorCallback: RxPresenter.ErrorCallback) {

    /**
     * Every subscription made through this class ends up here via add; this class only clears it
     * and never disposes it, so the composite stays open and later adds are kept instead of being
     * disposed at once.
     */
    @JvmField
    val disposables = CompositeDisposable()

    // Work on the given scheduler, results on the main thread; fits every stream type.

    fun <T> applySchedulers(scheduler: Scheduler) = SchedulerTransformer<T>(scheduler, AndroidSchedulers.mainThread())
    /**
     * All of these aliases return the same SchedulerTransformer, which implements every stream's
     * transformer interface, so one object works with compose on any stream type.
     */
    fun <T> schedulerTransformer(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    fun <T> subscribeOn(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    fun <T> subscribeOnScheduler(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    fun <T> subscribeOnTransformer(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    fun <T> observeOn(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    fun <T> observeOnScheduler(scheduler: Scheduler) = applySchedulers<T>(scheduler)
    /**
     * The declared return type only narrows what the caller sees; the object is still a
     * SchedulerTransformer.
     */
    fun <T> singleOn(scheduler: Scheduler): SingleTransformer<T, T> = applySchedulers(scheduler)
    fun <T> singleSchedulers(scheduler: Scheduler): SingleTransformer<T, T> = applySchedulers(scheduler)
    fun <T> applySingleSchedulers(scheduler: Scheduler): SingleTransformer<T, T> = applySchedulers(scheduler)
    fun <T> singleTransformer(scheduler: Scheduler): SingleTransformer<T, T> = applySchedulers(scheduler)
    fun <T> observableOn(scheduler: Scheduler): ObservableTransformer<T, T> = applySchedulers(scheduler)
    fun <T> observableSchedulers(scheduler: Scheduler): ObservableTransformer<T, T> = applySchedulers(scheduler)
    fun <T> observableTransformer(scheduler: Scheduler): ObservableTransformer<T, T> = applySchedulers(scheduler)
    fun <T> maybeSchedulers(scheduler: Scheduler): MaybeTransformer<T, T> = applySchedulers(scheduler)
    fun <T> flowableOn(scheduler: Scheduler): FlowableTransformer<T, T> = applySchedulers(scheduler)
    fun <T> flowableSchedulers(scheduler: Scheduler): FlowableTransformer<T, T> = applySchedulers(scheduler)

    // The same for a Completable, which has no item type to infer.

    fun applySchedulersCompletable(scheduler: Scheduler): CompletableTransformer = applySchedulers<Any>(scheduler)
    /**
     * The item type means nothing for a Completable, so Any is passed just to fill the generic
     * parameter.
     */
    fun applyCompletableSchedulers(scheduler: Scheduler): CompletableTransformer = applySchedulers<Any>(scheduler)
    fun completableOn(scheduler: Scheduler): CompletableTransformer = applySchedulers<Any>(scheduler)
    fun completableSchedulers(scheduler: Scheduler): CompletableTransformer = applySchedulers<Any>(scheduler)
    fun completableTransformer(scheduler: Scheduler): CompletableTransformer = applySchedulers<Any>(scheduler)

    // onSubscribe when the work starts, onFinally when it ends in any way.

    fun completableTransformer(onSubscribe: Consumer<in Disposable>, onFinally: Action): CompletableTransformer =
        LifecycleTransformer<Any>(onSubscribe, onFinally)

    /**
     * Returns a LifecycleTransformer, which fits Observable, Single, Maybe and Completable, not
     * only Observable.
     */
    fun <T> observableTransformer(onSubscribe: Consumer<in Disposable>, onFinally: Action) =
        LifecycleTransformer<T>(onSubscribe, onFinally)

    fun <T> singleTransformer(onSubscribe: Consumer<in Disposable>, onFinally: Action): SingleTransformer<T, T> =
        LifecycleTransformer(onSubscribe, onFinally)

    // Subscriptions: kept until dispose; errors go to onError, by default the view model's.

    @JvmOverloads
    fun <T : Any> subscribeSingle(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                                  onError: RxPresenter.ErrorCallback = errorCallback): Disposable =
        add(source.subscribe({ onResult.onResult(it) }, { onError.onError(it) }))

    /**
     * An alias with no default, so the error callback must always be given.
     */
    fun <T : Any> subscribeSingleWithError(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                                           onError: RxPresenter.ErrorCallback) = subscribeSingle(source, onResult, onError)

    /**
     * Uses SuccessCallback instead of ResultCallback; as with subscribeSingle, an exception thrown
     * inside the success callback is not routed to onError but to RxJava's global error handler.
     */
    fun <T : Any> subscribeForResult(source: Single<T>, onSuccess: RxPresenter.SuccessCallback<T>,
                                     onError: RxPresenter.ErrorCallback) =
        add(source.subscribe({ onSuccess.onSuccess(it) }, { onError.onError(it) }))

    /**
     * A Maybe that completes empty calls neither callback, since this subscribe overload ignores
     * completion.
     */
    @JvmOverloads
    fun <T : Any> subscribeMaybe(source: Maybe<T>, onResult: RxPresenter.ResultCallback<T>,
                                 onError: RxPresenter.ErrorCallback = errorCallback): Disposable =
        add(source.subscribe({ onResult.onResult(it) }, { onError.onError(it) }))

    /**
     * onResult runs once per item and completion is ignored; an exception thrown inside onResult
     * disposes the stream and is passed to onError.
     */
    @JvmOverloads
    fun <T : Any> subscribeResult(source: Observable<T>, onResult: RxPresenter.ResultCallback<T>,
                                  onError: RxPresenter.ErrorCallback = errorCallback): Disposable =
        add(source.subscribe({ onResult.onResult(it) }, { onError.onError(it) }))

    /**
     * NO_COMPLETION fills in when completion needs no action; the error default is read from
     * errorCallback each time the method is called.
     */
    @JvmOverloads
    fun subscribeCompletable(source: Completable, onComplete: RxPresenter.CompletionCallback = NO_COMPLETION,
                             onError: RxPresenter.ErrorCallback = errorCallback): Disposable =
        add(source.subscribe({ onComplete.complete() }, { onError.onError(it) }))

    fun subscribeForCompletion(source: Completable, complete: RxPresenter.CompletionCallback,
                               onError: RxPresenter.ErrorCallback) = subscribeCompletable(source, complete, onError)

    /**
     * Overloads on the source type only; Single, Observable and Completable each forward to their
     * own core subscriber.
     */
    @JvmOverloads
    fun <T : Any> subscribe(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                            onError: RxPresenter.ErrorCallback = errorCallback) = subscribeSingle(source, onResult, onError)

    @JvmOverloads
    fun <T : Any> subscribe(source: Observable<T>, onResult: RxPresenter.ResultCallback<T>,
                            onError: RxPresenter.ErrorCallback = errorCallback) = subscribeResult(source, onResult, onError)

    @JvmOverloads
    fun subscribe(source: Completable, onComplete: RxPresenter.CompletionCallback = NO_COMPLETION,
                  onError: RxPresenter.ErrorCallback = errorCallback) = subscribeCompletable(source, onComplete, onError)

    @JvmOverloads
    fun <T : Any> subscribeTo(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                              onError: RxPresenter.ErrorCallback = errorCallback) = subscribeSingle(source, onResult, onError)

    /**
     * execute, subscribeTo and addSingle are further names for the same core subscribers.
     */
    @JvmOverloads
    fun <T : Any> execute(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                          onError: RxPresenter.ErrorCallback = errorCallback) = subscribeSingle(source, onResult, onError)

    @JvmOverloads
    fun <T : Any> execute(source: Observable<T>, onResult: RxPresenter.ResultCallback<T>,
                          onError: RxPresenter.ErrorCallback = errorCallback) = subscribeResult(source, onResult, onError)

    @JvmOverloads
    fun execute(source: Completable, complete: RxPresenter.CompletionCallback = NO_COMPLETION,
                onError: RxPresenter.ErrorCallback = errorCallback) = subscribeCompletable(source, complete, onError)

    /**
     * With no callbacks given, completion does nothing and errors go to errorCallback.
     */
    fun executeCompletable(source: Completable) = subscribeCompletable(source)

    fun <T : Any> executeSingle(source: Single<T>, onResult: RxPresenter.ResultCallback<T>) = subscribeSingle(source, onResult)

    fun addCompletable(source: Completable) = subscribeCompletable(source)

    /** A null onComplete does nothing on completion. */
    fun addCompletableWithHandlers(source: Completable, onComplete: RxPresenter.CompletionCallback?,
                                   onError: RxPresenter.ErrorCallback) =
        subscribeCompletable(source, onComplete ?: NO_COMPLETION, onError)

    @JvmOverloads
    fun <T : Any> addSingle(source: Single<T>, onResult: RxPresenter.ResultCallback<T>,
                            onError: RxPresenter.ErrorCallback = errorCallback) = subscribeSingle(source, onResult, onError)

    @JvmOverloads
    fun <T : Any> addObservable(source: Observable<T>, onResult: RxPresenter.ResultCallback<T>,
                                onError: RxPresenter.ErrorCallback = errorCallback) = subscribeResult(source, onResult, onError)

    /**
     * Returns the same disposable so a caller can also dispose it alone; one disposed that way
     * stays in disposables until the next clear.
     */
    fun add(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    fun addDisposable(disposable: Disposable) = add(disposable)

    /**
     * Lets Kotlin code add a disposable with the += operator.
     */
    operator fun plusAssign(disposable: Disposable) {
        add(disposable)
    }

    /** Ends every kept subscription; the instance stays usable. */
    fun dispose() = disposables.clear()

    /**
     * Same as dispose: clear disposes each stored subscription and empties the store but leaves it
     * open.
     */
    fun clear() = disposables.clear()

    /**
     * subscribeOn decides where the upstream is subscribed and so where its work starts; observeOn
     * then moves every downstream signal, errors included, onto the second scheduler, which
     * applySchedulers sets to the main thread.
     */
    class SchedulerTransformer<T>(@JvmField val subscribeOn: Scheduler, @JvmField val observeOn: Scheduler) :
        ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
        CompletableTransformer {
        // The same two steps for each stream type; only the upstream and return types differ.
        override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.subscribeOn(subscribeOn).observeOn(observeOn)
        override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.subscribeOn(subscribeOn).observeOn(observeOn)
        override fun apply(upstream: Single<T>): SingleSource<T> = upstream.subscribeOn(subscribeOn).observeOn(observeOn)
        override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.subscribeOn(subscribeOn).observeOn(observeOn)
        override fun apply(upstream: Completable): CompletableSource = upstream.subscribeOn(subscribeOn).observeOn(observeOn)
    }

    /**
     * doOnSubscribe fires the start hook when a subscriber attaches; doFinally runs the end hook
     * once, after success, error or disposal, whichever comes first.
     */
    class LifecycleTransformer<T>(private val onSubscribe: Consumer<in Disposable>, private val onFinally: Action) :
        ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
        override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.doOnSubscribe(onSubscribe).doFinally(onFinally)
        override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnSubscribe(onSubscribe).doFinally(onFinally)
        override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.doOnSubscribe(onSubscribe).doFinally(onFinally)
        override fun apply(upstream: Completable): CompletableSource = upstream.doOnSubscribe(onSubscribe).doFinally(onFinally)
    }

    /**
     * One shared no-op completion callback, used as the default wherever completion needs no
     * handling.
     */
    private companion object {
        val NO_COMPLETION = RxPresenter.CompletionCallback { }
    }
}
