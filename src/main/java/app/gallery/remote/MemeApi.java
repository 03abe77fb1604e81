/*
 * Retrofit endpoint that fetches the meme gallery JSON through a relative GET path and emits it as
 * an Observable.
 */
package app.gallery.remote;

import com.obvano.memecreater.gallery.bean.GalleryResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface MemeApi {
    @GET("example-user/Android_Resources/master/memescreater.json")
    Observable<GalleryResponse> fetchGallery();
}
