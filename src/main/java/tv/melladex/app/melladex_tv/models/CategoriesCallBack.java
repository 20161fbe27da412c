/*
 * Receives either a loaded category list or the error that stopped it.
 */
package tv.melladex.app.melladex_tv.models;

import java.util.List;

public interface CategoriesCallBack {
    void onSuccess(List<CategoriesModel> category);
    void onError(Throwable throwable);
}
