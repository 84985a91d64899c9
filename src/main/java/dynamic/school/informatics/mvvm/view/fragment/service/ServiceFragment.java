/*
 * Picks one of two ServiceViewModel sources by the SF.bundle_extra argument, then maps each
 * ServiceModel to its title in a ListFragment list.
 */
package dynamic.school.informatics.mvvm.view.fragment.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.ServiceModel;
import dynamic.school.viewmodel.ServiceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the academic programs or the services, as the menu title under "SF.bundle_extra" says.
 */
public class ServiceFragment extends ListFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServiceViewModel viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        LiveData<List<ServiceModel>> services;
        // requireArguments throws when the fragment has no arguments; a missing or different title
        // falls to the services branch.
        if ("Academic Programs".equals(requireArguments().getString("SF.bundle_extra"))) {
            // Loading comes before taking the LiveData, which this branch reads by a separate
            // getter; the services branch gets it from the load call itself.
            viewModel.loadAcademicPrograms();
            services = viewModel.getAcademicPrograms();
        } else {
            services = viewModel.loadServices();
        }
        // Each emission builds a fresh adapter, tied to the view's lifecycle as in NoticeFragment.
        services.observe(getViewLifecycleOwner(), items -> {
            List<String> titles = new ArrayList<>();
            for (ServiceModel item : items) {
                titles.add(item.getTitle());
            }
            setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        });
    }
}
