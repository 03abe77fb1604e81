package app.ui.presenter;

import android.os.Bundle;

import app.repository.CategoryRepository;
import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.ImageListView;

import d.b.o.c_2;

/**
 * Loads a category's images and passes them to the view.
 */
public class CategoryPresenter implements FragmentSetup {

    public ImageListView view;

    public CategoryRepository repository;
    public SchedulerProvider scheduler;
    public d.b.n.a_2 disposables;

    public CategoryPresenter(ImageListView view) {
        this.view = view;
        repository = new CategoryRepository();
        scheduler = SchedulerProvider.getInstance();
        disposables = new d.b.n.a_2();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

        // Drops a previous load so a repeated initView delivers only once.
        disposables.a();

        // Work on the io scheduler, delivery on the main thread; errors are only printed.
        d.b.n.b_2 subscribe = repository.fetchImages()
                .b(scheduler.ioScheduler())
                .a(scheduler.mainThreadScheduler())
                .a(view::showImages, (c_2<Throwable>) Throwable::printStackTrace);

        disposables.c(subscribe);

    }

    @Override
    public void getLayoutId() {
        disposables.a();
    }

}
