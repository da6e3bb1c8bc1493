/*
 * Shows a Persona's postal code and section as two editable text fields side by side and parses
 * them back to Integer for saving. Both getters map the text "-" to -1 and throw an Exception for
 * other text that is not an integer, which EditPerfilPanel's save handler catches.
 */
package gui.perfil_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Direccion;
import model.Persona;

import org.apache.commons.validator.routines.IntegerValidator;

public class EditSeccionPanel extends JPanel{
    private Persona persona;
    private TextUIPanel cp;
    private TextUIPanel seccion;

    public EditSeccionPanel(Persona persona){
        super.setLayout(new GridLayout(1,2,10,0));
        super.setBackground(Color.WHITE);
        this.persona = persona;
        
        // Requires the Persona to already have a Direccion; its postal code and section are shown
        // as text through String.valueOf.
        Direccion direccion = persona.getDireccion();
        
        cp = new TextUIPanel("Codigo Postal:");
        cp.editableTextField(String.valueOf(direccion.getCodigo_postal()), true);
        seccion = new TextUIPanel("Seccion:");
        seccion.editableTextField(String.valueOf(direccion.getSeccion()), true);
        
        super.add(cp);
        super.add(seccion);
    }
    
    /**
     * Text such as "" or "12a" makes Integer.parseInt throw NumberFormatException. Text "06500"
     * returns 6500, so a leading zero is not kept.
     */
    public Integer obtenerCP() throws Exception{
        IntegerValidator validator = IntegerValidator.getInstance();
        if(cp.obtenerTexto().equals("-"))return -1;
        Integer CP = Integer.parseInt(cp.obtenerTexto());
        if(validator.isValid(cp.obtenerTexto()))return CP;
        throw new Exception("El codigo postal no es valido.");
    }
    
    public Integer obtenerSeccion() throws Exception{
        // As with the postal code, "-" returns -1. Decimals such as "3.5" and numbers past the
        // int range are not valid.
        if(seccion.obtenerTexto().equals("-"))return -1;
        if(IntegerValidator.getInstance().isValid(seccion.obtenerTexto()))return IntegerValidator.getInstance().validate(seccion.obtenerTexto());
        throw new Exception("Seccion no valida.");
    }
}
