/*
 * Drives the real JavaFX program end to end: the toolkit starts once, and before each test the
 * program's start method builds a fresh stage. Each test then sets text, fires buttons or menu
 * items found by id, and reads the results back. Every touch of a node goes through fx, which
 * queues the work on the FX thread and blocks the test thread for up to ten seconds. Menu items
 * are found through the program's root layout rather than through the scene lookup.
 */
package at.elnera.latinToCyrillic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextArea;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Starts the real program for each test and uses it through its buttons and menu items. The close
 * test ends the toolkit, so it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LatinToCyrillicAppTest
{
	/**
	 * Expected texts come from the same bundle the program loads, so the assertions do not depend
	 * on the wording.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(LatinToCyrillicApp.BASENAME);
	private Stage stage;

	@BeforeAll
	static void startToolkit()
	{
		// Platform.startup may run only once per JVM and throws if the toolkit is already running,
		// so it sits in BeforeAll; stages are made per test, so the start action is empty.
		Platform.startup(() -> {});
	}

	@BeforeEach
	void startProgram() throws Exception
	{
		// JavaFX requires a Stage to be constructed on the FX thread, so the whole start call is
		// wrapped in fx.
		stage = fx(() ->
		{
			Stage primaryStage = new Stage();
			new LatinToCyrillicApp().start(primaryStage);
			return primaryStage;
		});
	}

	/**
	 * Runs the call on the FX thread and waits for its result.
	 */
	static <T> T fx(Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<>(call);
		Platform.runLater(task);
		// Throws TimeoutException if the FX thread stays busy for ten seconds, for example while a
		// dialog blocks it; an exception thrown by the call arrives wrapped in ExecutionException.
		return task.get(10, TimeUnit.SECONDS);
	}

	@SuppressWarnings("unchecked")
	private <T> T node(String id)
	{
		// Returns null when no node carries the id, which the layout test relies on; because the
		// cast is unchecked, a wrong type only fails at the caller's assignment.
		return (T) stage.getScene().lookup("#" + id);
	}

	private void press(String id) throws Exception
	{
		ButtonBase button = node(id);
		// fire runs the action handler synchronously on the FX thread, so its effects are complete
		// when fx returns.
		fx(() -> { button.fire(); return null; });
	}

	private MenuItem menuItem(String id)
	{
		// Menu items are not scene nodes, so lookup cannot reach them; only the direct items of
		// each top menu are searched, not nested submenus.
		MenuBar menuBar = (MenuBar) LatinToCyrillicApp.getRootLayout().getTop();
		for (Menu menu : menuBar.getMenus())
			for (MenuItem item : menu.getItems())
				if (id.equals(item.getId()))
					return item;
		throw new AssertionError("no menu item " + id);
	}

	private void fire(String menuItemId) throws Exception
	{
		fx(() -> { menuItem(menuItemId).fire(); return null; });
	}

	private String convert(String areaId, String text, String buttonId, String resultId) throws Exception
	{
		TextArea area = node(areaId);
		fx(() -> { area.setText(text); return null; });
		press(buttonId);
		TextArea result = node(resultId);
		return fx(result::getText);
	}

	@Test
	void startShowsTitledWindowWithMenuAndDefaultLayout() throws Exception
	{
		assertEquals(BUNDLE.getString("title"), stage.getTitle());
		assertTrue(stage.isShowing());
		assertTrue(LatinToCyrillicApp.getRootLayout().getTop() instanceof MenuBar);
		assertTrue(node("latinText") instanceof TextArea);
		assertEquals("serbian", LatinToCyrillicApp.getConverter().getLang());
	}

	@Test
	void latinToCyrillicButtonConverts() throws Exception
	{
		// "Dž", "lj" and "Nj" each become one Cyrillic letter, while digits, the comma, spaces and
		// "!" pass through unchanged.
		assertEquals("Џак љубав Његош, 42!", convert("latinText", "Džak ljubav Njegoš, 42!", "toCyrillic", "cyrillicText"));
	}

	@Test
	void cyrillicToLatinButtonConverts() throws Exception
	{
		assertEquals("Đorđe čita knjigu.", convert("cyrillicText", "Ђорђе чита књигу.", "toLatin", "latinText"));
	}

	@Test
	void statusButtonShowsPressedText() throws Exception
	{
		press("signin");
		Text status = node("actiontarget");
		assertEquals(BUNDLE.getString("signin.pressed"), fx(status::getText));
	}

	@Test
	void viewItemSwitchesToAlternativeLayoutAndBack() throws Exception
	{
		fire("alternative_layout");
		assertTrue(node("text") instanceof TextArea);
		// After the switch the default layout's area is gone; firing the same item again toggles
		// back.
		assertNull(node("latinText"));
		fire("alternative_layout");
		assertTrue(node("latinText") instanceof TextArea);
		assertNull(node("text"));
	}

	@Test
	void autoConvertFindsDirectionOrShowsError() throws Exception
	{
		fire("alternative_layout");
		// One area holds both input and output, and the program picks the direction from the text;
		// digits and punctuation alone, or empty text, give the error message.
		assertEquals("Његош и џем", convert("text", "Njegoš i džem", "convert", "text"));
		assertEquals("Njegoš i džem", convert("text", "Његош и џем", "convert", "text"));
		assertEquals(":-( text type couldn't be recognized", convert("text", "123 ?", "convert", "text"));
		assertEquals(":-( text type couldn't be recognized", convert("text", "", "convert", "text"));
	}

	@Test
	void alternativeStatusButtonShowsPressedText() throws Exception
	{
		fire("alternative_layout");
		// This reuses the default-layout test, so the alternative layout must also have nodes with
		// the ids signin and actiontarget.
		statusButtonShowsPressedText();
	}

	@Test
	void languageItemsChooseAlphabet() throws Exception
	{
		fire("macedonian");
		// Macedonian maps "Gj", "kj" and "Dz" to the single letters Ѓ, ќ and Ѕ, which the Serbian
		// alphabet does not have.
		assertEquals("Ѓорѓи, ќерка, Ѕид", convert("latinText", "Gjorgji, kjerka, Dzid", "toCyrillic", "cyrillicText"));
		assertEquals("Gjorgji, kjerka, Dzid", convert("cyrillicText", "Ѓорѓи, ќерка, Ѕид", "toLatin", "latinText"));
		fire("serbian");
		assertEquals("Ђорђе, ћук", convert("latinText", "Đorđe, ćuk", "toCyrillic", "cyrillicText"));
		assertEquals("Đorđe, ćuk", convert("cyrillicText", "Ђорђе, ћук", "toLatin", "latinText"));
	}

	@Test
	void infoShowsDialogWithBundleTexts() throws Exception
	{
		// The item is fired without waiting, because its handler may not return while the dialog
		// is open; the loop polls the open windows every 100 ms, about ten seconds in all, for one
		// whose root is a DialogPane.
		Platform.runLater(() -> menuItem("info").fire());
		DialogPane pane = null;
		for (int tries = 0; pane == null && tries < 100; tries++)
		{
			Thread.sleep(100);
			pane = fx(() -> Window.getWindows().stream().map(w -> w.getScene().getRoot())
					.filter(DialogPane.class::isInstance).map(DialogPane.class::cast).findFirst().orElse(null));
		}
		DialogPane dialog = pane;
		assertEquals(BUNDLE.getString("title") + " " + BUNDLE.getString("version"), dialog.getHeaderText());
		assertEquals(BUNDLE.getString("feedback") + "\n" + BUNDLE.getString("contact"), dialog.getContentText());
		assertEquals(BUNDLE.getString("title"), fx(() -> ((Stage) dialog.getScene().getWindow()).getTitle()));
		// Hiding the dialog lets the handler return and frees the FX thread.
		fx(() -> { dialog.getScene().getWindow().hide(); return null; });
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void closeEndsProgram() throws Exception
	{
		// Keeps the FX thread so the test can watch it end once the close item exits the toolkit;
		// after that no fx call could run.
		Thread fxThread = fx(Thread::currentThread);
		Platform.runLater(() -> menuItem("close").fire());
		fxThread.join(10000);
		assertFalse(fxThread.isAlive());
	}
}
