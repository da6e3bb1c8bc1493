/*
 * Edits a person's occupation, email and phone in one three-column row, filled in from the person.
 * Occupation and email are returned as typed. The phone getter checks the text first and throws,
 * so a caller has to handle that failure before saving.
 */
package gui.perfil_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Persona;

import org.apache.commons.lang3.math.NumberUtils;

public class EditOcupEmailTelPanel extends JPanel {

    private TextUIPanel txtCorreo;
    private TextUIPanel txtOcupacion;
    private TextUIPanel txtTelefono;

    private Persona persona;

    public EditOcupEmailTelPanel(Persona persona) {

        super.setLayout(new GridLayout(1, 3, 15, 0));
        super.setBackground(Color.WHITE);

        this.persona = persona;

        txtOcupacion = new TextUIPanel("Ocupacion:");
        txtOcupacion.editableTextField(persona.getOcupacion(), true);

        txtCorreo = new TextUIPanel("Correo electronico:");
        txtCorreo.editableTextField(persona.getCorreo(), true);

        txtTelefono = new TextUIPanel("Telefono:");
        txtTelefono.editableTextField(persona.getTelefono(), true);

        super.add(txtOcupacion);
        super.add(txtCorreo);
        super.add(txtTelefono);

    }

    public String obtenerOcupacion() throws Exception {
        return txtOcupacion.obtenerTexto();
    }

    public String obtenerCorreo() throws Exception {
        return txtCorreo.obtenerTexto();
    }

    /**
     * Accepts the phone only if it is all digits or exactly "N/A". NumberUtils.isDigits is false
     * for an empty string, signs, spaces or separators, so "55-1234" or "" raise "Telefono no
     * valido.".
     */
    public String obtenerTelefono() throws Exception {
        if (NumberUtils.isDigits(txtTelefono.obtenerTexto()) || txtTelefono.obtenerTexto().equals("N/A")) {
            return txtTelefono.obtenerTexto();
        }
        throw new Exception("Telefono no valido.");
    }
}
