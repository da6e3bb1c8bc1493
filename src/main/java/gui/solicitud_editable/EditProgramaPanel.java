package gui.solicitud_editable;

import gui.CustomComponents.TextUIPanel;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Solicitud;

/**
 * Panel para editar el programa y el programa de seguimiento de la solicitud.
 * @see gui.solicitud_creacion.BenjaPanel
 * @see gui.solicitud_creacion.SeguimientoPanel
 */
public class EditProgramaPanel extends JPanel
{
    /**
     * Both fields are public and start with the request's current values.
     */
    public TextUIPanel txtPrograma;             // Programa proporcionado, es editable
    public TextUIPanel txtProgramaSeguimiento;  // Nombre del programa del seguimiento, es editable

    /**
     * @param solicitud Este objeto contiene la información de la solicitud para rellenar
     *                  los campos de texto y este sea modificado si es necesario.
     */
    public EditProgramaPanel(final Solicitud solicitud)
    {
        // Two side-by-side columns: programa on the left and programa de seguimiento on the right.
        super.setLayout(new GridLayout(1, 2, 15, 0));
        super.setBackground(Color.WHITE);
        txtPrograma = new TextUIPanel("Programa: ");
        txtPrograma.editableTextField(solicitud.getPrograma(), true);

        txtProgramaSeguimiento = new TextUIPanel("Programa de seguimiento: ");
        txtProgramaSeguimiento.editableTextField(solicitud.getProg_seguimiento(), true);

        super.add(txtPrograma);
        super.add(txtProgramaSeguimiento);
    }

    /**
     * Método para obtener el nombre del programa del seguimiento.
     * @return Retorna un String con el nombre del programa de seguimiento.
     * @throws Exception Si ocurre algún error al obtener el texto se lanza dicha
     *                   excepción al otro método.
     */
    public String obtenerProgramaSegui() throws Exception
    {
        return txtProgramaSeguimiento.obtenerTexto();
    }

    public String obtenerPrograma() throws Exception
    {
        return txtPrograma.obtenerTexto();
    }
}
