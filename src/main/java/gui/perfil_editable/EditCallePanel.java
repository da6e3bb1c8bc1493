/*
 * Shows a person's street, exterior number and interior number side by side in three text panels
 * filled in from the person's Direccion, and returns what is currently typed in each through three
 * getters. The constructor reads the address only once, so later edits stay in the text panels
 * until a caller collects them.
 */
package gui.perfil_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Direccion;
import model.Persona;

public class EditCallePanel extends JPanel {

    private Persona persona;

    private TextUIPanel calle;
    private TextUIPanel num_ext;
    private TextUIPanel num_int;

    /**
     * Calls getDireccion() without a null check, so the person must carry an address object;
     * GridLayout(1, 3, 10, 0) puts the three fields in one row with 10-pixel horizontal gaps.
     */
    public EditCallePanel(Persona persona) {

        super.setLayout(new GridLayout(1, 3, 10, 0));
        super.setBackground(Color.WHITE);
        this.persona = persona;

        Direccion direccion = persona.getDireccion();

        calle = new TextUIPanel("Calle:");
        calle.editableTextField(direccion.getCalle(), true);

        num_ext = new TextUIPanel("Numero Exterior:");
        num_ext.editableTextField(direccion.getNum_ext(), true);

        num_int = new TextUIPanel("Numero Interior:");
        num_int.editableTextField(direccion.getNum_int(), true);

        super.add(calle);
        super.add(num_ext);
        super.add(num_int);

    }

    /**
     * Each getter forwards to the panel's obtenerTexto and lets any exception it declares reach
     * the caller.
     */
    public String obtenerCalle() throws Exception {
        return calle.obtenerTexto();
    }

    public String obtenerNumExt() throws Exception {
        return num_ext.obtenerTexto();
    }

    public String obtenerNumInt() throws Exception {
        return num_int.obtenerTexto();
    }
}
