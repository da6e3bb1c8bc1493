package gui.solicitud_editable;

import gui.CustomComponents.TextAreaPanel;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import model.Solicitud;

/**
 * Este panel posee una sencilla área de texto para que el operador ingrese
 * el "estado de la solicitud", dicho de otra manera, cuál es la situación actual
 * de la misma, y otra para las observaciones.
 * @see gui.CustomComponents.TextAreaPanel
 */
public class EditSeguimientoPanel extends JPanel
{
    private JPanel pnlStatus;
    private JPanel pnlTitulo;
    private TextAreaPanel txtEstado;
    private TextUIPanel txtOtro;
    private JLabel lblTitulo2;
    private Solicitud solicitud;

    private TextAreaPanel txtObservaciones;

    /**
     * Only solicitud is used here: Observaciones starts with its asunto and Estado starts with its
     * estado.
     */
    public EditSeguimientoPanel(final EditSolicitudPanel pnlSolicitud, final EditFechasPanel pnlFechas,
                                final EditProgramaPanel pnlBenja, final EditImgNoControlPanel pnlFolio,
                                final Solicitud solicitud)
    {
        super.setLayout(new BorderLayout());
        super.setBackground(Color.WHITE);
        this.solicitud = solicitud;
        lblTitulo2 = new JLabel("ESTADO DE LA SOLICITUD");
        lblTitulo2.setFont(new Font("HelveticaNeue", Font.BOLD, 20));
        txtObservaciones = new TextAreaPanel("Observaciones");
        txtObservaciones.editableTextField(solicitud.getAsunto(), true);
        txtEstado = new TextAreaPanel("Estado");
        txtEstado.editableTextField(solicitud.getEstado(), true);
        
        pnlStatus = new JPanel(new GridLayout(2, 1, 0, 15));
        pnlStatus.setBackground(Color.WHITE);
        pnlStatus.add(txtEstado);
        pnlStatus.add(txtObservaciones);
        pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo2);

        super.add(pnlTitulo, BorderLayout.NORTH);
        super.add(pnlStatus);
    }

    /**
     * Obtiene la información proporcionada por el operador y los paneles
     * necesarios para finalmente crear un objeto del tipo Solicitud.
     * @param pnlFechas Panel del cual se necesitan las fechas de inicio y fin.
     * @param pnlBenja Panel del cual se necesita el nombre del programa.
     * @param pnlFolio Panel del cual se necesita obtener el folio.
     * @return Retorna una referencia a un objeto del tipo Solicitud con la información
     *          obtenida por los diferentes paneles.
     * @see model.Solicitud
     */
    public Solicitud obtenerSolicitud(final EditFechasPanel pnlFechas, final EditProgramaPanel pnlBenja, final EditImgNoControlPanel pnlFolio)
    {
        Solicitud solicitud = new Solicitud();
        try
        {
            // Arguments must stay in the order of the Solicitud constructor; observaciones fills
            // the fourth position.
            solicitud = new Solicitud(pnlFolio.obtenerFolio(), pnlFechas.obtenerFechaInicial(), pnlFechas.obtenerFechaFinal(),
                                      txtObservaciones.obtenerTexto(), obtenerStatus(), pnlBenja.obtenerProgramaSegui(), pnlBenja.obtenerPrograma());
        }
        catch(Exception e)
        {
            // On any failure a message is shown and the empty Solicitud created above is returned,
            // so callers never get an exception or null.
            JOptionPane.showMessageDialog(null, "Error al obtener la solicitud.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            // Returning from finally also discards any exception thrown inside the catch block.
            return solicitud;
        }
    }

    public String obtenerStatus() throws Exception
    {
        return txtEstado.obtenerTexto();
    }
}
