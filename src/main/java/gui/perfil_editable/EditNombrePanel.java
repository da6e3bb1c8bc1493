/*
 * Presents a person's given name and both surnames as three text panels in one row, and returns
 * the current texts together. The constructor stores the person before it builds the row, because
 * crearNombrePanel reads the names from it. The outer BorderLayout lets that row fill the panel.
 */
package gui.perfil_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Persona;

public class EditNombrePanel extends JPanel {

    private JPanel pnlNombres;
    private Persona persona;

    private TextUIPanel nombre;
    private TextUIPanel ape_pat;
    private TextUIPanel ape_mat;

    public EditNombrePanel(Persona persona) {

        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);
        this.persona = persona;

        crearNombrePanel();

        super.add(pnlNombres);
    }

    private void crearNombrePanel() {

        pnlNombres = new JPanel(new GridLayout(1, 3, 15, 0));
        pnlNombres.setBackground(Color.WHITE);

        nombre = new TextUIPanel("Nombre:");
        nombre.editableTextField(persona.getNombre(), true);

        ape_pat = new TextUIPanel("Apellido Paterno:");
        ape_pat.editableTextField(persona.getPaterno(), true);

        ape_mat = new TextUIPanel("Apellido Materno:");
        ape_mat.editableTextField(persona.getMaterno(), true);

        pnlNombres.add(nombre);
        pnlNombres.add(ape_pat);
        pnlNombres.add(ape_mat);

    }

    /**
     * Returns a new three-element array in fixed order: index 0 the name, 1 the paternal surname,
     * 2 the maternal surname. An exception from any field stops the whole read.
     */
    public String[] obtenerDatos() throws Exception {

        String[] datos = new String[3];

        datos[0] = nombre.obtenerTexto();
        datos[1] = ape_pat.obtenerTexto();
        datos[2] = ape_mat.obtenerTexto();

        return datos;
    }

}
