/*
 * Robolectric tests of the editor's picture page. They cover swapping the background through the
 * gallery screen, cropping with uCrop, rotating, saving the canvas and which activity results the
 * editor accepts. Each test gets its editor from startEditor, which launches EditActivity with a
 * gallery ImageInfo served by the stub server and then selects the picture tab. Child screens are
 * built as separate controllers, so their results are handed back to the editor by hand with
 * receiveResult. The picture on the canvas is read through background(), and the canvas shape
 * through the ruler view's aspect.
 */
package com.obvano.memecreater.edit;

import static com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.manager.EditManager;
import app.storage.StorageUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.obvano.memecreater.AppTestBase;
import com.obvano.memecreater.R;
import com.obvano.memecreater.StubServer;
import com.obvano.memecreater.edit.activity.EditActivity;
import com.obvano.memecreater.edit.activity.SelectImageActivity;
import com.obvano.memecreater.gallery.bean.ImageInfo;
import com.obvano.memecreater.gallery.frament.DiscoverFragment;
import com.obvano.memecreater.share.activity.ShareActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Jobs 9-11: swap, crop and rotate the editor's picture, save the meme. */
public class PictureTest extends AppTestBase {
    /**
     * Write-storage permission that the save tests grant or deny on the shadow application before
     * or during the save flow.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** The editor on a gallery picture, its picture page shown. */
    static EditActivity startEditor(String picture, int width, int height) throws Exception {
        // The picture link points at StubServer.BASE, so the stub server has to be up before the
        // editor loads it.
        StubServer.start();
        // A bare Activity serves only as the caller, so the intent that EditActivity.start sends
        // can be taken from the caller's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        EditActivity.start(caller, new ImageInfo(StubServer.BASE + "pictures/" + picture, width, height, null));
        // setup() drives the editor through create, start and resume with the started intent, so
        // it sees the ImageInfo extra from the start.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idle(1000);
        // Tab index 1 is the picture page; the exchange, crop and rotate buttons used by the tests
        // are looked up after this click.
        editor.mBottomEditView.mEditTabs.getTabAt(1).view.performClick();
        idle(200);
        return editor;
    }

    /**
     * Casts the presenter to EditManager, so this throws ClassCastException if the editor holds
     * another presenter type; it returns the ImageInfo of the picture now on the canvas.
     */
    static ImageInfo background(EditActivity editor) {
        return ((EditManager) editor.presenter).getImageItem().media.getImageInfo();
    }

    /**
     * Float division: a 120x90 view gives about 1.333 and a 90x120 view gives 0.75; a zero height
     * gives Infinity or NaN rather than an exception.
     */
    static float aspect(View view) {
        return view.getWidth() / (float) view.getHeight();
    }

    /** The picture reaches the corners of the canvas, which is transparent. */
    static boolean covered(View canvas) {
        // Draws the view into an ARGB_8888 bitmap of its own size; any area the picture leaves
        // uncovered keeps the canvas's transparent alpha of 0.
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        // Both sampled pixels, one near the top-left and one near the bottom-right, must be fully
        // opaque; if either corner is uncovered, this returns false.
        return Color.alpha(shot.getPixel(1, 1)) == 255
                && Color.alpha(shot.getPixel(shot.getWidth() - 2, shot.getHeight() - 2)) == 255;
    }

    @Test
    public void swapPutsTheTappedPictureOnTheCanvas() throws Exception {
        // Starts on classic_1, which is landscape 120x90, so the later switch to portrait is a
        // visible change of aspect.
        EditActivity editor = startEditor("classic_1.png", 120, 90);
        editor.findViewById(R.id.iv_exchange_image).performClick();
        // The exchange button starts the gallery for a result; the IntentForResult keeps that
        // request so the gallery's answer can be routed back to it.
        IntentForResult select = shadowOf(editor).getNextStartedActivityForResult();
        // turned on the way: the restored gallery stays the only one
        SelectImageActivity gallery = Robolectric.buildActivity(SelectImageActivity.class, select.intent).setup().recreate().get();
        idle(1500);
        assertEquals(1, gallery.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoverFragment).count());
        ViewPager pages = gallery.findViewById(R.id.vp_images);
        // The ViewPager's first child is the first category page; adapter position 2 is the third
        // cell, which the assertion below expects to be classic_3.
        RecyclerView grid = pages.getChildAt(0).findViewById(R.id.rv_images);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping a cell is expected to set the result and finish the gallery in one step.
        assertTrue(gallery.isFinishing());
        // The gallery's result code and intent are delivered to the editor under the original
        // request, just as the system would on return.
        shadowOf(editor).receiveResult(select.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle(1000);
        assertEquals(StubServer.BASE + "pictures/classic_3.png", background(editor).getLink());
        // classic_3 is 90x120: the canvas turns portrait
        assertEquals(0.75f, aspect(editor.mRulerView), 0.02f);
    }

    @Test
    public void cropToTheCanvasSizeAndRotate() throws Exception {
        EditActivity editor = startEditor("classic_3.png", 90, 120);
        // the cropper gets the downloaded file and the canvas size as the largest result
        editor.findViewById(R.id.iv_crop_image).performClick();
        idle(1500);
        IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The background still reports the original 90 width, so launching the cropper does not
        // replace the picture.
        assertEquals(90, background(editor).getWidth());
        // The uCrop max-size extras must equal the ruler view's pixel size; the default of 0 makes
        // a missing extra fail unless the ruler itself is 0 wide.
        assertEquals(editor.mRulerView.getWidth(), crop.intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0));
        assertEquals(editor.mRulerView.getHeight(), crop.intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0));
        // The cropper is only set up and not driven, and whatever result it holds after setup is
        // passed on unchanged.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(1000);
        // UCrop.getOutput reads the output URI extra, which the editor is expected to adopt as the
        // new background link.
        Uri output = UCrop.getOutput(shadowOf(cropper).getResultIntent());
        assertEquals(output.toString(), background(editor).getLink());
        // The cropped file is expected to sit directly in the app's crop folder from
        // StorageUtils.getCropPath.
        assertEquals(StorageUtils.getCropPath(editor), new File(output.getPath()).getParent());

        // classic_3 is 90x120: one tap turns it to 120x90
        editor.findViewById(R.id.iv_rotate_image).performClick();
        idle(1000);
        // 4/3 is about 1.333; a 0.02 tolerance allows for pixel rounding of the view size.
        assertEquals(4 / 3f, aspect(editor.mRulerView), 0.02f);
        // The ruler view's first child is the ImageView that shows the picture, so its drawable's
        // intrinsic size shows the turn.
        Drawable turned = ((ImageView) editor.mRulerView.getChildAt(0)).getDrawable();
        // the picture turned too and covers the new canvas
        assertTrue(turned.getIntrinsicWidth() > turned.getIntrinsicHeight());
        assertTrue(covered(editor.mRulerView));
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndOpensShare() throws Exception {
        // classic_1: red with a white circle
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        EditActivity editor = startEditor("classic_1.png", 120, 90);
        // The presenter is driven directly to add a text item without going through the text UI.
        EditManager manager = (EditManager) editor.presenter;
        manager.addTextMedia("Hi");
        idle(300);
        shadowOf(editor).clickMenuItem(R.id.save);
        idle(1000);
        // After saving, no item is left selected on the editor.
        assertNull(manager.currentItem);
        // Save is expected to open ShareActivity with the written file's path under the
        // bitmap_path extra.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File meme = new File(share.getStringExtra("bitmap_path"));
        assertEquals(StorageUtils.storageDirectory, meme.getParent());
        Bitmap saved = BitmapFactory.decodeFile(meme.getPath());
        // The saved image matches the canvas in pixels, so the canvas is written at its on-screen
        // size.
        assertEquals(editor.mRulerView.getWidth(), saved.getWidth());
        assertEquals(editor.mRulerView.getHeight(), saved.getHeight());
        // JPEG is lossy, so colours are checked by ranges: near the corner red stays high and
        // green low, and the centre lies on the white circle where green is above 230.
        int corner = saved.getPixel(saved.getWidth() - 4, saved.getHeight() - 4);
        assertTrue(Color.red(corner) > 180 && Color.green(corner) < 100);
        assertTrue(Color.green(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)) > 230);
        // The first broadcast asks the media scanner to index the file by its file URI.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(meme), scan.getData());
    }

    @Test
    public void saveDeniedOffersSettingsThenRetriesAndAFailedWriteToasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied and the rationale flag set, the first save is expected to
        // show no dialog.
        shadowOf(app).denyPermissions(WRITE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        EditActivity editor = startEditor("classic_1.png", 120, 90);
        shadowOf(editor).clickMenuItem(R.id.save);
        assertNull(ShadowDialog.getLatestDialog());
        // With the rationale flag cleared, the second save is expected to show a MaterialDialog
        // that leads to the app's settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        shadowOf(editor).clickMenuItem(R.id.save);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts the app-details settings screen for a result, using request
        // code 100 and a package: URI of this app.
        getActionButton(dialog, WhichButton.POSITIVE).performClick();
        IntentForResult settings = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        // allowed in the settings, but the folder lies under a file: the retried write fails
        shadowOf(app).grantPermissions(WRITE);
        // createTempFile makes a regular file, so a JMemes folder cannot be created beneath it and
        // the write fails.
        File file = File.createTempFile("not", "folder");
        StorageUtils.storageDirectory = new File(file, "JMemes").getPath();
        // Coming back from settings, even with RESULT_CANCELED, is expected to retry the save now
        // that the permission is granted; the failed write then shows the loading-error toast.
        shadowOf(editor).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle(1000);
        assertEquals(app.getString(R.string.resource_loading_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultCodes() throws Exception {
        EditActivity editor = startEditor("classic_1.png", 120, 90);
        ImageInfo before = background(editor);
        ImageInfo other = new ImageInfo(StubServer.BASE + "pictures/classic_2.png", 100, 100, null);
        // Request 1 with no data, request 1 with an empty intent, request 2 with RESULT_CANCELED
        // and a crop output, and request 3 with RESULT_OK all leave the same ImageInfo instance in
        // place.
        editor.onActivityResult(1, Activity.RESULT_OK, null);
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent());
        editor.onActivityResult(2, Activity.RESULT_CANCELED,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.parse(other.getLink())));
        editor.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("replace_image", other));
        assertSame(before, background(editor));
        // Request 1 with a replace_image extra swaps the background even though the result code is
        // RESULT_CANCELED; assertSame checks that the very same instance arrives.
        editor.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().putExtra("replace_image", other));
        assertSame(other, background(editor));
    }
}
