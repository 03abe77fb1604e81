/*
 * Turns a picked image Uri into an ImageInfo and passes it to an ImageSelectedView. initData and
 * initView do nothing; loadImage starts the work, and pause disposes it if it is still pending.
 */
package app.ui.presenter;

import android.net.Uri;
import android.os.Bundle;

import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.ImageSelectedView;

import com.obvano.memecreater.gallery.bean.ImageInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ImagePickPresenter implements FragmentSetup {

    public ImageSelectedView view;

    public SchedulerProvider scheduler;
    public CompositeDisposable disposables;

    public ImagePickPresenter(ImageSelectedView view) {
        this.view = view;
        scheduler = SchedulerProvider.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void pause() {
        disposables.clear();
    }

    /**
     * Builds the ImageInfo with ImageInfo.newInstance on the I/O scheduler and delivers it on the
     * main scheduler. Any earlier pending load is disposed first, so only the latest Uri reaches
     * the view; a failure is only printed.
     */
    public void loadImage(Uri data) {

        disposables.clear();

        Disposable subscribe = Observable.just(data)
                .map(ImageInfo::newInstance)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
                .subscribe(view::showImage, Throwable::printStackTrace);

        disposables.add(subscribe);

    }
}
