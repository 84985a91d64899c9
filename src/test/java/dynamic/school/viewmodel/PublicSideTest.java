/*
 * Checks the view models used before and around sign-in: the four logins, the news, notice and
 * facility lists, and the More menu. Each is tested first on its own and then through the launcher
 * activity with menu and choose. Several view models send their request while being built, so the
 * answer has to be queued before viewModel is called. The facility-type lists share one endpoint
 * and are told apart by a type number. serveByType echoes each request back as an item title, so a
 * test can read which type a loader asked for.
 */
package dynamic.school.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import dynamic.school.AppTestBase;
import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.informatics.mvvm.view.fragment.AboutSchoolFragment;
import dynamic.school.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import dynamic.school.informatics.mvvm.view.fragment.SuggestionFragment;
import dynamic.school.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import dynamic.school.informatics.mvvm.view.fragment.notice.NoticeFragment;
import dynamic.school.informatics.mvvm.view.fragment.service.ServiceFragment;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class PublicSideTest extends AppTestBase {

    private void assertLogin(String path, LiveData<? extends List<?>> result) throws Exception {
        RecordedRequest request = assertSent("POST " + path);
        // Every login sends this same form body, with the API key before the user name and
        // password. The answer's two empty objects become two list items.
        assertEquals("key=YOUR_API_KEY&username=ram&password=secret", request.getBody().readUtf8());
        assertEquals(2, await(result).size());
    }

    @Test
    public void userLogin() throws Exception {
        serve(200, "[{},{}]");
        assertLogin("/api/login", viewModel(LoginViewModel.class).getLogin("ram", "secret"));
    }

    @Test
    public void parentLogin() throws Exception {
        serve(200, "[{},{}]");
        assertLogin("/api/parentlogin", viewModel(LoginViewModel.class).getParentLogin("ram", "secret"));
    }

    @Test
    public void studentLogin() throws Exception {
        serve(200, "[{},{}]");
        assertLogin("/api/studentlogin", viewModel(LoginViewModel.class).getStudentLogin("ram", "secret"));
    }

    @Test
    public void adminLogin() throws Exception {
        serve(200, "[{},{}]");
        LoginViewModel login = viewModel(LoginViewModel.class);
        // adminLogin returns nothing, and its answer lands in the holder that getAdminLoginList
        // gives.
        login.adminLogin("ram", "secret");
        assertLogin("/api/adminlogin", login.getAdminLoginList());
    }

    @Test
    public void newsAreFetchedAtConstruction() throws Exception {
        serve(200, "[{},{},{}]");
        NewsViewModel news = viewModel(NewsViewModel.class);
        // The request line is already on the server right after construction, before any getter is
        // called.
        assertSent("GET /api/news?key=YOUR_API_KEY&format=json");
        assertEquals(3, await(news.getNewsList()).size());
    }

    @Test
    public void noticesAreFetchedAtConstruction() throws Exception {
        serve(200, "[{\"Title\":\"Exam routine\"}]");
        NoticeViewModel notices = viewModel(NoticeViewModel.class);
        assertSent("GET /api/notices?key=YOUR_API_KEY&format=json");
        assertEquals("Exam routine", await(notices.getNoticeList()).get(0).getTitle());
    }

    /** Answers each service list request with one item titled after the request's path and query. */
    private void serveByType(int code) {
        // A dispatcher takes the place of the queue, so every request gets an answer with the
        // given code, however many requests a view model sends. The Title is the request's path
        // with its query, so the construction request reads back as facilitiesPath(3).
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code).setBody(
                        "[{\"Title\":\"" + request.getPath() + "\"}]");
            }
        });
    }

    private static String facilitiesPath(int type) {
        // The type number picks the list: 3 is fetched at construction, 5 for academic programs, 2
        // for services and 4 for facilities alone, as the tests below show.
        return "/api/facilities?key=YOUR_API_KEY&type=" + type + "&format=json";
    }

    @Test
    public void facilitiesAreFetchedAtConstruction() throws Exception {
        serveByType(200);
        ServiceViewModel services = viewModel(ServiceViewModel.class);
        assertEquals(facilitiesPath(3), await(services.getFacilities()).get(0).getTitle());
    }

    @Test
    public void facilitiesAreEmptyOnErrorStatusAndOnFailure() throws Exception {
        serveByType(500);
        assertTrue(await(viewModel(ServiceViewModel.class).getFacilities()).isEmpty());

        // After shutdown nothing answers, so the request made while building a new
        // ServiceViewModel fails, and the list is still empty rather than null.
        server.shutdown();
        assertTrue(await(new ServiceViewModel().getFacilities()).isEmpty());
    }

    @Test
    public void academicPrograms() throws Exception {
        serveByType(200);
        ServiceViewModel services = viewModel(ServiceViewModel.class);
        services.loadAcademicPrograms();
        assertEquals(facilitiesPath(5), await(services.getAcademicPrograms()).get(0).getTitle());
    }

    @Test
    public void servicesInTheirOwnHolder() throws Exception {
        serveByType(200);
        ServiceViewModel services = viewModel(ServiceViewModel.class);
        // loadServices returns its own holder, so the type 2 answer does not go into
        // getFacilities.
        assertEquals(facilitiesPath(2), await(services.loadServices()).get(0).getTitle());
    }

    @Test
    public void facilitiesOnlyInTheirOwnHolder() throws Exception {
        serveByType(200);
        ServiceViewModel services = viewModel(ServiceViewModel.class);
        assertEquals(facilitiesPath(4), await(services.loadFacilities()).get(0).getTitle());
    }

    @Test
    public void moreMenuEntriesAndTheirScreens() throws Exception {
        MoreViewModel more = viewModel(MoreViewModel.class);
        more.loadMoreItems();
        List<MoreModel> items = await(more.getMoreList());
        // screens is indexed like titles. Academic Programs and Services & Facilities both open
        // ServiceFragment and are told apart only by the title passed under SF.bundle_extra.
        List<Class<?>> screens = Arrays.asList(AboutSchoolFragment.class, ExecutivesFragment.class,
                NoticeFragment.class, ServiceFragment.class, ServiceFragment.class, GalleryFragment.class,
                SuggestionFragment.class);
        String[] titles = {"About Us", "Executive Details", "Notice Board", "Academic Programs",
                "Services & Facilities", "Gallery", "Suggestions"};
        assertEquals(titles.length, items.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], items.get(i).getTitle());
            Fragment screen = more.createFragment(items.get(i));
            assertSame(screens.get(i), screen.getClass());
            if (screen instanceof ServiceFragment) {
                assertEquals(titles[i], screen.requireArguments().getString("SF.bundle_extra"));
            }
        }
        // A title that is not in the menu yields no screen.
        assertNull(more.createFragment(new MoreModel("Timetable", 0)));
    }

    @Test
    public void launcherShowsTheMenuAndOpensTheNoticeBoard() throws Exception {
        serve(200, "[{\"Title\":\"Exam routine\"},{\"Title\":\"Holiday\"}]");
        // Index 2 of the menu is the Notice Board, the same index choose is given next.
        assertEquals("Notice Board", ((MoreModel) menu(activity).getAdapter().getItem(2)).getTitle());

        // The adapter that choose returns holds the notice titles as its items, so item 1 is the
        // second notice.
        assertEquals("Holiday", choose(activity, 2).getItem(1));
        assertSent("GET /api/notices?key=YOUR_API_KEY&format=json");

        activity.onBackPressed();
        // Idling the main looper lets the back press finish before the menu's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu(activity).getVisibility());
    }

    @Test
    public void launcherOpensAcademicProgramsAndServices() throws Exception {
        serveByType(200);
        assertEquals(facilitiesPath(5), choose(activity, 3).getItem(0));
        // Going back puts the menu on screen again before the second pick. Index 3 opens academic
        // programs (type 5) and index 4 opens services (type 2).
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(facilitiesPath(2), choose(activity, 4).getItem(0));
    }
}
