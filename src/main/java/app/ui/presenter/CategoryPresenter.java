/*
 * Loads local images from a CategoryRepository on the I/O scheduler and hands them to an
 * ImageListView on the main thread. Each initView call disposes the previous load before starting
 * a new one, and pause disposes any load still running; initData does nothing.
 */
package app.ui.presenter;

import android.os.Bundle;

import app.gallery.remote.CategoryRepository;
import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.ImageListView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CategoryPresenter implements FragmentSetup {

    public ImageListView view;

    public CategoryRepository repository;
    public SchedulerProvider scheduler;
    public CompositeDisposable disposables;

    public CategoryPresenter(ImageListView view) {
        this.view = view;
        repository = new CategoryRepository();
        scheduler = SchedulerProvider.getInstance();
        disposables = new CompositeDisposable();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // Clearing first disposes an earlier load, so repeated initView calls cannot both deliver
        // results.
        disposables.clear();

        // Errors are only printed, so the view receives nothing when loading fails.
        Disposable subscribe = repository.getLocalImages()
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.mainThreadScheduler())
                .subscribe(view::showImages, Throwable::printStackTrace);

        disposables.add(subscribe);

    }

    @Override
    public void pause() {
        disposables.clear();
    }

}
