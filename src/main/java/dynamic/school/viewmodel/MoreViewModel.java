/*
 * Supplies the fixed menu of the More screen and maps a chosen entry to the fragment that shows
 * it. loadMoreItems() builds seven title-and-icon entries and posts them into the LiveData
 * returned by getMoreList(). createFragment() later receives one of those entries and picks a
 * fragment by its title text. The two methods are tied only by these title strings, so a renamed
 * title must change in both places.
 */
package dynamic.school.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.view.fragment.AboutSchoolFragment;
import dynamic.school.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import dynamic.school.informatics.mvvm.view.fragment.SuggestionFragment;
import dynamic.school.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import dynamic.school.informatics.mvvm.view.fragment.notice.NoticeFragment;
import dynamic.school.informatics.mvvm.view.fragment.service.ServiceFragment;
import dynamic.school.ujjwalShishu.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MoreViewModel extends ViewModel {
    /**
     * Empty until loadMoreItems() is called.
     */
    private MutableLiveData<List<MoreModel>> moreList = new MutableLiveData<>();

    /**
     * Matches titles by exact string. A title with no matching case returns null, and a null title
     * throws NullPointerException, because a switch on a String calls hashCode().
     */
    public Fragment createFragment(MoreModel item) {
        Timber.d("we have %s", item);
        switch (item.getTitle()) {
            case "About Us":
                return new AboutSchoolFragment();
            case "Executive Details":
                return new ExecutivesFragment();
            // Services and academic programs share one fragment class. The only thing that differs
            // between them is the title stored under SF.bundle_extra.
            case "Services & Facilities": {
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", item.getTitle());
                Fragment fragment = new ServiceFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case "Suggestions":
                return new SuggestionFragment();
            case "Academic Programs": {
                Bundle bundle = new Bundle();
                bundle.putString("SF.bundle_extra", item.getTitle());
                Fragment fragment = new ServiceFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case "Gallery":
                return new GalleryFragment();
            case "Notice Board":
                return new NoticeFragment();
            // Callers must handle null for any title not listed above.
            default:
                return null;
        }
    }

    public MutableLiveData<List<MoreModel>> getMoreList() {
        return moreList;
    }

    /**
     * Posts a new list on each call, replacing the previous one.
     */
    public void loadMoreItems() {
        // This local list shadows the field, which is why the post below goes through
        // this.moreList.
        List<MoreModel> moreList=new ArrayList<>();
        moreList.add(new MoreModel("About Us", R.drawable.ic_about_us));
        moreList.add(new MoreModel("Executive Details", R.drawable.ic_executive_details));
        moreList.add(new MoreModel("Notice Board", R.drawable.ic_news_notices));
        moreList.add(new MoreModel("Academic Programs", R.drawable.ic_academic_programs));
        moreList.add(new MoreModel("Services & Facilities", R.drawable.ic_services_facilities));
        moreList.add(new MoreModel( "Gallery", R.drawable.ic_gallery));
        moreList.add(new MoreModel( "Suggestions", R.drawable.ic_suggestion));
        this.moreList.postValue(moreList);
    }
}
