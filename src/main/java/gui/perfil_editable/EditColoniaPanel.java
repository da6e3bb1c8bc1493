/*
 * Lets the user edit a person's colonia as free text and pick a municipio from a list loaded from
 * a text file, both filled in from the person's address. The constructor fills the combo through
 * crearMunicipios before it selects the stored value. The string "-" is the placeholder for no
 * municipio: it skips the preselection and is what the getter returns when nothing is chosen.
 */
package gui.perfil_editable;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Persona;

public class EditColoniaPanel extends JPanel {

    private ComboUIPanel cmbMunicipio;
    private TextUIPanel txtColonia;

    public EditColoniaPanel(Persona persona) {

        super.setLayout(new GridLayout(1, 2, 15, 0));
        super.setBackground(Color.WHITE);

        txtColonia = new TextUIPanel("Colonia:");
        txtColonia.editableTextField(persona.getDireccion().getColonia(), true);

        cmbMunicipio = new ComboUIPanel("Municipio", crearMunicipios());
        // A stored municipio of "-" means none, so the combo keeps its default selection; any
        // other value goes to setItem.
        if (!persona.getDireccion().getMunicipio().equals("-")) {
            cmbMunicipio.setItem(persona.getDireccion().getMunicipio());
        }

        super.add(txtColonia);
        super.add(cmbMunicipio);

    }

    public String obtenerColonia() throws Exception {
        return txtColonia.obtenerTexto();
    }

    /**
     * Maps an empty selection back to "-", so the value matches the placeholder the constructor
     * checks for.
     */
    public String obtenerMunicipio() throws Exception {
        if (cmbMunicipio.obtenerItem() == null) {
            return "-";
        } else {
            return (String) cmbMunicipio.obtenerItem();
        }
    }

    private Object[] crearMunicipios() {
        String dir = "resources/municipios.txt";
        ArrayList<String> lines = new ArrayList<>();

        // FileReader resolves the relative path against the working directory, and each line
        // becomes one combo entry. On any failure a generic error dialog is shown and the lines
        // read so far are returned, which can be an empty array.
        try (BufferedReader br = new BufferedReader(new FileReader(dir))) {
            while (br.ready()) {
                lines.add(br.readLine());
            }
            return lines.toArray();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error", "Error", JOptionPane.ERROR_MESSAGE);
        }
        return lines.toArray();
    }
}
