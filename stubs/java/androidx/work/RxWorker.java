// Stand-in for androidx.work:work-rxjava2's RxWorker, which no registry serves, built on
// work-runtime's ListenableWorker: the Single from createWork() runs on the worker's background
// executor and completes the worker's future; stopping the worker disposes it.
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable running;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public abstract Single<Result> createWork();

    @Override
    public ListenableFuture<Result> startWork() {
        final ResolvableFuture<Result> future = ResolvableFuture.create();
        // The scheduler here is always the background executor, whereas androidx.work's RxWorker
        // asks getBackgroundScheduler(), which a subclass may override.
        running = Single.defer(this::createWork)
                .subscribeOn(Schedulers.from(getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        Disposable disposable = running;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /** Completes once the progress is stored. */
    public final Completable setCompletableProgress(Data data) {
        return Completable.fromFuture(setProgressAsync(data));
    }
}
