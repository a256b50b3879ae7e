package app.ui.common.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Publisher;

/**
 * A view model's subscriptions: runs work on a given scheduler with results on the main thread,
 * keeps every subscription until dispose, and sends errors without a callback of their own to the
 * error callback given at construction.
 */
public class RxTransformers {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final RxPresenter.ErrorCallback errorCallback;

    public RxTransformers(RxPresenter.ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Subscribes on the given scheduler and observes on the main thread; fits every stream type.
     */
    public <T> SchedulerTransformer<T> applySchedulers(Scheduler scheduler) {
        return new SchedulerTransformer<>(scheduler, AndroidSchedulers.mainThread());
    }

    /**
     * applySchedulers for a Completable, which has no item type to infer.
     */
    public CompletableTransformer applySchedulersCompletable(Scheduler scheduler) {
        return applySchedulers(scheduler);
    }

    public CompletableTransformer completableTransformer(Consumer<? super Disposable> onSubscribe, Action onFinally) {
        return upstream -> upstream.doOnSubscribe(onSubscribe).doFinally(onFinally);
    }

    public <T> ObservableTransformer<T, T> observableTransformer(Consumer<? super Disposable> onSubscribe, Action onFinally) {
        return upstream -> upstream.doOnSubscribe(onSubscribe).doFinally(onFinally);
    }

    public <T> SingleTransformer<T, T> singleTransformer(Consumer<? super Disposable> onSubscribe, Action onFinally) {
        return upstream -> upstream.doOnSubscribe(onSubscribe).doFinally(onFinally);
    }

    public <T> Disposable subscribeSingle(Single<T> single, RxPresenter.ResultCallback<T> result) {
        return subscribeSingle(single, result, errorCallback);
    }

    public <T> Disposable subscribeSingle(Single<T> single, RxPresenter.ResultCallback<T> result, RxPresenter.ErrorCallback error) {
        return addDisposable(single.subscribe(result::onResult, error::onError));
    }

    public <T> Disposable subscribeMaybe(Maybe<T> maybe, RxPresenter.ResultCallback<T> result) {
        return subscribeMaybe(maybe, result, errorCallback);
    }

    public <T> Disposable subscribeMaybe(Maybe<T> maybe, RxPresenter.ResultCallback<T> result, RxPresenter.ErrorCallback error) {
        return addDisposable(maybe.subscribe(result::onResult, error::onError));
    }

    public <T> Disposable subscribeObservable(Observable<T> observable, RxPresenter.ResultCallback<T> result) {
        return addDisposable(observable.subscribe(result::onResult, errorCallback::onError));
    }

    public Disposable subscribeCompletable(Completable completable) {
        return subscribeCompletable(completable, () -> { }, errorCallback);
    }

    public Disposable subscribeCompletable(Completable completable, RxPresenter.CompletionCallback complete) {
        return subscribeCompletable(completable, complete, errorCallback);
    }

    public Disposable subscribeCompletable(Completable completable, RxPresenter.CompletionCallback complete,
                                           RxPresenter.ErrorCallback error) {
        return addDisposable(completable.subscribe(complete::complete, error::onError));
    }

    public Disposable addDisposable(Disposable disposable) {
        disposables.add(disposable);
        return disposable;
    }

    public void dispose() {
        disposables.clear();
    }

    public static class SchedulerTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        public final Scheduler subscribeOn;
        public final Scheduler observeOn;

        public SchedulerTransformer(Scheduler subscribeOn, Scheduler observeOn) {
            this.subscribeOn = subscribeOn;
            this.observeOn = observeOn;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(subscribeOn).observeOn(observeOn);
        }
    }
}
