package dynamic.school.informatics.mvvm.view.fragment;

import androidx.fragment.app.Fragment;

/**
 * A screen of the "More" menu with no data source in the app yet: it opens empty.
 */
public class AboutSchoolFragment extends Fragment {
}
