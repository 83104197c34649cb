package at.elnera.latinToCyrillic;

import at.elnera.latinToCyrillic.model.LatinToCyrillic;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/**
 * Entry point: builds the window from FXML and holds the converter that every view controller
 * reads.
 */
public class LatinToCyrillicApp extends Application
{
	/**
	 * Base name for ResourceBundle, so it has no leading slash and no file ending, unlike the FXML
	 * paths.
	 */
	static final String BASENAME = "at/elnera/latinToCyrillic/values/strings";
	// These Strings hold the paths to the FXML files used by JavaFX with
	// Resourcebundle for localisation
	static final String FXMLROOT = "/at/elnera/latinToCyrillic/view/root_layout.fxml";
	static final String FXMLDEFAULT = "/at/elnera/latinToCyrillic/view/default_layout.fxml";
	static final String FXMLALT = "/at/elnera/latinToCyrillic/view/alt_layout.fxml";

	private Stage primaryStage;
	/**
	 * Static so Root_VC can swap the centre layout through getRootLayout.
	 */
	private static BorderPane rootLayout;
	private ResourceBundle bundle;
	
	/**
	 * Shared by all controllers; Root_VC replaces it when the language changes.
	 */
	private static LatinToCyrillic converter;

	@Override
	public void start(Stage primaryStage) throws Exception
	{
		this.primaryStage = primaryStage;
		converter = new LatinToCyrillic("serbian"); // Standard language is serbian

		// Order matters: initRootLayout sets bundle and rootLayout, and initDefaultLayout needs
		// both.
		initRootLayout();
		initDefaultLayout();
	}

	/**
	 * Initializes the root layout loaded from the FXML file.
	 */
	public void initRootLayout() throws Exception
	{
		bundle = ResourceBundle.getBundle(LatinToCyrillicApp.BASENAME);

		// Load root layout from fxml file.
		FXMLLoader fxmlFile = new FXMLLoader();
		fxmlFile.setLocation(this.getClass().getResource(LatinToCyrillicApp.FXMLROOT));
		fxmlFile.setResources(bundle);
		rootLayout = fxmlFile.load();
		Scene scene = new Scene(rootLayout);

		primaryStage.setTitle(bundle.getString("title"));
		primaryStage.setScene(scene);
		primaryStage.show();
	}

	/**
	 * Initializes the layout loaded from the FXML file.
	 */
	public void initDefaultLayout() throws Exception
	{
		// Load default layout from fxml file.
		FXMLLoader fxmlFile = new FXMLLoader();
		fxmlFile.setLocation(this.getClass().getResource(LatinToCyrillicApp.FXMLDEFAULT));
		fxmlFile.setResources(bundle);
		Parent defaultLayout = fxmlFile.load();

		rootLayout.setCenter(defaultLayout);
	}

	public Stage getPrimaryStage()
	{
		return primaryStage;
	}

	public static void main(String[] args)
	{
		launch(args);
	}

	public static BorderPane getRootLayout()
	{
		return rootLayout;
	}

	public static LatinToCyrillic getConverter()
	{
		return converter;
	}

	public static void setConverter(LatinToCyrillic converter)
	{
		LatinToCyrillicApp.converter = converter;
	}
}
