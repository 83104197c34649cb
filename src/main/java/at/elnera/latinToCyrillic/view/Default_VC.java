/*
 * Controller for the two-area layout. latinToCyrillic reads the Latin area and fills the Cyrillic
 * area, and cyrillicToLatin does the reverse. Both go through the converter held statically by the
 * application. The resource bundle handed over in initialize supplies the text shown by the button
 * handler.
 */
package at.elnera.latinToCyrillic.view;

import at.elnera.latinToCyrillic.LatinToCyrillicApp;
import at.elnera.latinToCyrillic.model.LatinToCyrillic;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextArea;
import javafx.scene.text.Text;

public class Default_VC implements Initializable
{
	@FXML
	private Text actiontarget;

	@FXML
	private TextArea latinText;
	
	@FXML
	private TextArea cyrillicText;

	private ResourceBundle bundle;
	private LatinToCyrillic converter;

	@SuppressWarnings("unused")
	private LatinToCyrillicApp mainApp;

	static final String FXMLALT = "/at/elnera/latinToCyrillic/view/alternativelayout.fxml";

	@FXML
	protected void handleSubmitButtonAction(ActionEvent event)
	{
		actiontarget.setText(bundle.getString("signin.pressed"));
	}
	
	@FXML
	protected void latinToCyrillic(ActionEvent event) throws Exception
	{
		// The converter is fetched on every call rather than kept, so a Serbian or Macedonian
		// switch in the root menu applies to the next conversion.
		converter = LatinToCyrillicApp.getConverter();

		String latin = latinText.getText();
		// Characters that match no alphabet entry, such as digits or spaces, are copied through
		// unchanged.
		String cyrillic = converter.latinToCyrillic(latin);
		cyrillicText.setText(cyrillic);
	}
	
	@FXML
	protected void cyrillicToLatin(ActionEvent event) throws Exception
	{
		converter = LatinToCyrillicApp.getConverter();

		String cyrillic = cyrillicText.getText();
		String latin = converter.cyrillicToLatin(cyrillic);
		latinText.setText(latin);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources)
	{
		this.bundle = resources;
	}
}
