/*
 * Shows an organisation taken from the person's address, the elector key, and the record's
 * creation and last-update strings in one four-column row. Only the first two have getters. The
 * two date fields are set up with the flag false and are never read back here, so they only
 * display values.
 */
package gui.perfil_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Persona;

public class EditOrgClaveElectorPanel extends JPanel {

    private TextUIPanel txtOrganizacion;
    private TextUIPanel txtClaveElector;
    private TextUIPanel txtCreacion;
    private TextUIPanel txtModificacion;

    private Persona persona;

    public EditOrgClaveElectorPanel(Persona persona) {

        super.setLayout(new GridLayout(1, 4, 10, 0));
        super.setBackground(Color.WHITE);

        this.persona = persona;

        txtOrganizacion = new TextUIPanel("Organizacion:");
        // The organisation is read through getDireccion(), so the person needs an address object
        // here as well.
        txtOrganizacion.editableTextField(persona.getDireccion().getOrganizacion(), true);

        txtClaveElector = new TextUIPanel("Clave de Elector:");
        txtClaveElector.editableTextField(persona.getClave_elector(), true);

        // The timestamps come from the person as plain strings and are shown as given, with no
        // formatting.
        txtCreacion = new TextUIPanel("Fecha de creacion:");
        txtCreacion.editableTextField(persona.getFecha_creacion(), false);

        txtModificacion = new TextUIPanel("Ultima actualizacion:");
        txtModificacion.editableTextField(persona.getFecha_modificacion(), false);

        super.add(txtOrganizacion);
        super.add(txtClaveElector);
        super.add(txtCreacion);
        super.add(txtModificacion);

    }

    public String obtenerOrganizacion() throws Exception {
        return txtOrganizacion.obtenerTexto();
    }

    public String obtenerClaveElector() throws Exception {
        return txtClaveElector.obtenerTexto();
    }

}
