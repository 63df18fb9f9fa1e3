package app.background;

import android.content.Context;

import com.aerostatmaps.paris.myobjects.RegionItem;

import java.io.File;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import storage.RegionPrefs;

/**
 * Clears the files of the offline regions flagged as removed.
 */
public final class RegionsModel {
    public final Context context;

    public RegionsModel(Context context) {
        this.context = context;
    }

    /** For each flagged region, cleans in the background, then deletes its downloaded archive. */
    public void clean() {
        for (RegionItem region : RegionPrefs.getOfflineRegions()) {
            if (region.isRemoved) {
                File archive = new File(context.getExternalFilesDir(null), region.id + ".zip");
                Observable.just(this).map(new RegionFileCleaner(this)).subscribeOn(Schedulers.io())
                        .subscribe(new RegionFileCleaner(archive), new SwitchedCallback(2));
            }
        }
    }
}
