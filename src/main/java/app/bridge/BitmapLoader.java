/*
 * Builds share content from string params for a FacebookBridge, choosing by type. Type 1 builds
 * link content from the "link" param, type 2 decodes a bitmap from the "image" param and wraps it,
 * and any other type does nothing. The action value then routes the content. Action 1 passes it to
 * a static share call with a callback bound to the owner, action 2 hands it to owner.shareDialog,
 * and other values build it without sharing. Missing params read as empty strings.
 */
package app.bridge;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import java.util.Map;

public final class BitmapLoader implements Runnable {
    public final int action;
    public final FacebookBridge owner;
    public final Map<String, String> params;
    public final int type;

    public BitmapLoader(FacebookBridge owner, int type, Map<String, String> params, int action) {
        this.owner = owner;
        this.type = type;
        this.params = params;
        this.action = action;
    }

    @Override
    public final void run() {
        String path;
        Bitmap bitmap = null;
        // Any type other than 1 or 2 falls through both branches and returns without building
        // content or notifying the owner.
        if (type != 1) {
            if (type == 2) {
                // A missing "image" key becomes "", which decodeFile cannot read, so the asset
                // fallback below is then tried with that same empty name.
                path = params.containsKey("image") ? params.get("image") : "";
                Bitmap fileBitmap = BitmapFactory.decodeFile(path);
                if (fileBitmap == null) {
                    // Fall back to the bundled assets when the path is not a readable file
                    AssetManager assets = owner.activity.getAssets();
                    InputStream inputStream = null;
                    try {
                        // Asset paths are relative to the asset root, so a leading "assets/" is
                        // cut off; for example "assets/img/a.png" opens "img/a.png".
                        inputStream = assets.open(path.startsWith("assets/") ? path.substring(7) : path);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        // The stream is closed here after decoding. The catch branches below close
                        // it only when opening or decoding threw, so each path closes it once.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception closeError) {
                                Log.e(FacebookBridge.TAG, "getBitmapFromAsset close is error", closeError);
                            }
                        }
                    } catch (Exception e) {
                        // Opening or decoding failures are logged and leave bitmap null, which
                        // leads to the share error below.
                        Log.e(FacebookBridge.TAG, "getBitmapFromAsset error", e);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception closeError) {
                                Log.e(FacebookBridge.TAG, "getBitmapFromAsset close is error", closeError);
                            }
                        }
                    } catch (Throwable t) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception closeError) {
                                Log.e(FacebookBridge.TAG, "getBitmapFromAsset close is error", closeError);
                            }
                        }
                        // Throwables that are not Exceptions still close the stream first, then
                        // propagate out of run().
                        throw t;
                    }
                } else {
                    bitmap = fileBitmap;
                }
                // Reached when neither the file nor the asset yielded a bitmap. The owner is told
                // the path, and no share is attempted.
                if (bitmap == null) {
                    owner.notifyShareError("Cannot find file :" + path);
                    return;
                }
                // The bitmap goes into field b before a() produces the object that is added to the
                // content built below.
                com.facebook.share.g.t.b_2 photoBuilder = new com.facebook.share.g.t.b_2();
                photoBuilder.b = bitmap;
                com.facebook.share.g.t photo = photoBuilder.a();
                com.facebook.share.g.u.b_2 contentBuilder = new com.facebook.share.g.u.b_2();
                contentBuilder.a(photo);
                com.facebook.share.g.u photoContent = contentBuilder.c();
                // Action 1 uses the static share call with a ShareCallbackTwo, and action 2 opens
                // the owner's share dialog. Any other action drops the content.
                if (action == 1) {
                    com.facebook.share.a_2.i(photoContent, new ShareCallbackTwo(owner));
                } else if (action == 2) {
                    owner.shareDialog.e(photoContent);
                }
            }
        } else {
            com.facebook.share.g.g.b_2 linkBuilder = new com.facebook.share.g.g.b_2();
            String link = params.containsKey("link") ? params.get("link") : "";
            // An empty link leaves the field unset rather than parsing an empty Uri.
            if (link.length() > 0) {
                linkBuilder.a = Uri.parse(link);
            }
            String title = params.containsKey("title") ? params.get("title") : "";
            if (title.length() > 0) {
                // Title, text and image are only checked for presence. Each non-empty one logs a
                // deprecation warning and adds nothing to the content.
                Log.w(com.facebook.share.g.g.b_2.g, "This method does nothing. ContentTitle is deprecated in Graph API 2.9.");
            }
            String text = params.containsKey("text") ? params.get("text") : "";
            if (text.length() > 0) {
                Log.w(com.facebook.share.g.g.b_2.g, "This method does nothing. ContentDescription is deprecated in Graph API 2.9.");
            }
            String image = params.containsKey("image") ? params.get("image") : "";
            if (image.length() > 0) {
                Uri imageUri = Uri.parse(image);
                Log.w(com.facebook.share.g.g.b_2.g, "This method does nothing. ImageUrl is deprecated in Graph API 2.9.");
            }
            // The content is made from the builder with a null second argument. Routing mirrors
            // the image branch but uses ShareCallbackThree.
            com.facebook.share.g.g linkContent = new com.facebook.share.g.g(linkBuilder, null);
            if (action == 1) {
                com.facebook.share.a_2.i(linkContent, new ShareCallbackThree(owner));
            } else if (action == 2) {
                owner.shareDialog.e(linkContent);
            }
        }
    }
}
