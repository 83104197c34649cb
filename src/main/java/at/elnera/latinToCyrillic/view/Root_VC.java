/*
 * Controller for the root menu bar. It closes the application, shows an information dialog built
 * from bundle strings, and swaps the centre of the shared root BorderPane between the default and
 * alternative layouts. It also replaces the application-wide converter with a Serbian or
 * Macedonian one. Each layout swap loads a new view controller, but the view controllers read the
 * converter from the static holder on every action, so a language choice still applies after a
 * swap.
 */
package at.elnera.latinToCyrillic.view;

import at.elnera.latinToCyrillic.LatinToCyrillicApp;
import at.elnera.latinToCyrillic.model.LatinToCyrillic;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ComboBox;

public class Root_VC implements Initializable
{
	private ResourceBundle bundle;
	private LatinToCyrillicApp mainApp;
	
	static final String FXMLALT = "/at/elnera/latinToCyrillic/view/alt_layout.fxml";
	static final String FXMLDEFAULT = "/at/elnera/latinToCyrillic/view/default_layout.fxml";
	
	@FXML
	protected CheckMenuItem alternative_layout;

	@FXML
	protected ComboBox<String> combobox;
	
	/**
	 * True while the alternative layout is in the centre. It starts false because the application
	 * puts the default layout there at startup, and each toggle flips it.
	 */
	boolean checked;
	
	private LatinToCyrillic converter;
	
	@Override
	public void initialize(URL location, ResourceBundle resources)
	{
		this.bundle = resources;
		checked = false;
	}

	@FXML
	protected void handleClose()
	{
		Platform.exit();
	}

	@FXML
	protected void handleInfo() throws Exception
	{
		Alert alert = new Alert(Alert.AlertType.INFORMATION);
		alert.setTitle(bundle.getString("title"));
		alert.setHeaderText(bundle.getString("title") + " " + bundle.getString("version"));
		alert.setContentText(bundle.getString("feedback") + "\n" + bundle.getString("contact"));

		alert.setResizable(true);
		// A larger resizable dialog leaves room for the two-line feedback and contact text.
		alert.getDialogPane().setPrefSize(480, 320);

		alert.showAndWait();
	}

	/**
	 * Toggles between the alternative and the default layout.
	 * 
	 * @throws Exception
	 */
	@FXML
	protected void initAlternativeLayout() throws Exception
	{
		// The first toggle (checked false) shows the alternative layout and the next one shows the
		// default layout again. The two then keep alternating.
		if (!checked)
		{
			FXMLLoader fxmlFile = new FXMLLoader();
			fxmlFile.setLocation(this.getClass().getResource(FXMLALT));
			fxmlFile.setResources(bundle);
			Parent altLayout = fxmlFile.load();

			LatinToCyrillicApp.getRootLayout().setCenter(altLayout);
			
			checked = true;
		}
		else
		{
			// The static load with the bundle does the same as the location and resources steps
			// used in the other branch.
			Parent defaultLayout = FXMLLoader.load(this.getClass().getResource(FXMLDEFAULT), bundle);
			LatinToCyrillicApp.getRootLayout().setCenter(defaultLayout);
			checked = false;
		}
	}

	@FXML
	protected void chooseMacedonian()
	{
		// The constructor reads and sorts the Macedonian CSV alphabet. Storing the converter
		// statically means every view's next conversion uses it.
		converter = new LatinToCyrillic("macedonian");
		LatinToCyrillicApp.setConverter(converter);
	}
	
	@FXML
	protected void chooseSerbian()
	{
		converter = new LatinToCyrillic("serbian");
		LatinToCyrillicApp.setConverter(converter);
	}
}
