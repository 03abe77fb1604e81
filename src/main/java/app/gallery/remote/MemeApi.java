package app.gallery.remote;

import com.obvano.memecreater.gallery.bean.GalleryResponse;

import d.b.f_2;

/**
 * Fetches one fixed JSON document, and the request takes no parameters.
 */
public interface MemeApi {
    @h.h0.d_2("example-user/Android_Resources/master/memescreater.json")
    f_2<GalleryResponse> fetchGallery();
}
