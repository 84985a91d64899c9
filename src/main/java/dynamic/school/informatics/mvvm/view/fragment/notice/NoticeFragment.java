/*
 * Fetches NoticeModel rows from a fragment-scoped NoticeViewModel and shows their titles in
 * ListFragment's built-in list, rebuilding the adapter on every new list.
 */
package dynamic.school.informatics.mvvm.view.fragment.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.NoticeModel;
import dynamic.school.viewmodel.NoticeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice board: one row a notice, its title.
 */
public class NoticeFragment extends ListFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle stops updates when the view is destroyed, as when
        // Back pops the screen, and starts again with a new view.
        new ViewModelProvider(this).get(NoticeViewModel.class).getNoticeList()
                .observe(getViewLifecycleOwner(), notices -> {
                    List<String> titles = new ArrayList<>();
                    for (NoticeModel notice : notices) {
                        titles.add(notice.getTitle());
                    }
                    // Setting an adapter replaces ListFragment's progress indicator;
                    // AppTestBase.choose waits for this adapter.
                    setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
                });
    }
}
