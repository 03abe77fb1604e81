package app.ui.presenter;

import android.net.Uri;
import android.os.Bundle;

import app.rx.scheduler.SchedulerProvider;
import app.ui.base.FragmentSetup;
import app.ui.contract.ImageSelectedView;

import com.obvano.memecreater.gallery.bean.ImageInfo;

import d.b.o.c_2;
import d.b.o.d_2;

/**
 * Turns a picked Uri into an ImageInfo off the main thread and passes it to the view.
 */
public class ImagePickPresenter implements FragmentSetup {

    public ImageSelectedView view;

    public SchedulerProvider scheduler;
    public d.b.n.a_2 disposables;

    public ImagePickPresenter(ImageSelectedView view) {
        this.view = view;
        scheduler = SchedulerProvider.getInstance();
        disposables = new d.b.n.a_2();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getLayoutId() {
        // Clearing on teardown stops a late result from reaching a gone view.
        disposables.a();
    }

    public void loadImage(Uri data) {

        // Cancels an earlier pick still in progress so only the latest image is shown.
        disposables.a();

        // ImageInfo.newInstance runs on the io scheduler; failures are only printed.
        d.b.n.b_2 subscribe = d.b.f_2.a(data)
                .a((d_2<Uri, ImageInfo>) ImageInfo::newInstance)
                .b(scheduler.ioScheduler())
                .a(scheduler.mainThreadScheduler())
                .a(view::showImage, (c_2<Throwable>) Throwable::printStackTrace);

        disposables.c(subscribe);

    }
}
