package gui.solicitud_editable;

import gui.CustomComponents.PanelConMarco;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

import model.Persona;
import model.Simpatia;
import model.Solicitud;

/**
 * Panel que reúne los paneles para editar una solicitud: imagen y folios,
 * fechas, programas y el estado con las observaciones de la solicitud.
 */
public class EditSolicitudPanel extends JPanel
{
    private JPanel pnlGeneral;       // El panel que contiene a todos los demás, principalmente la información
    private EditFechasPanel pnlFechas;   // Panel para que el operador ingrese las fechas de la solicitud (inicio y fin)
    private EditSeguimientoPanel pnlSeguimiento;
    private EditProgramaPanel pnlBenja;
    private PanelConMarco pnlMarco;
    private EditImgNoControlPanel pnlImagen;

    /**
     * Image and folios go on top, then dates and programs in two rows, and the status panel fills
     * the rest.
     */
    public EditSolicitudPanel(final Solicitud solicitud, final Persona persona)
    {
        super.setLayout(new BorderLayout());
        pnlGeneral = new JPanel(new BorderLayout());
        pnlGeneral.setBackground(Color.WHITE);
        pnlMarco = new PanelConMarco(Color.WHITE);
        pnlFechas = new EditFechasPanel(solicitud);
        pnlBenja = new EditProgramaPanel(solicitud);
        pnlImagen = new EditImgNoControlPanel(solicitud, persona);
        // Built last because it takes the three other panels as arguments.
        pnlSeguimiento = new EditSeguimientoPanel(this, pnlFechas, pnlBenja, pnlImagen, solicitud);
        
        final JPanel pnlTemp = new JPanel();
        pnlTemp.setLayout(new GridLayout(2, 1, 10, 0));
        pnlTemp.add(pnlFechas);
        pnlTemp.add(pnlBenja);
        
        final JPanel pnlTemp2 = new JPanel();
        pnlTemp2.setLayout(new BorderLayout());
        pnlTemp2.add(pnlImagen, BorderLayout.NORTH);
        pnlTemp2.add(pnlTemp);
        
        pnlGeneral.add(pnlTemp2, BorderLayout.NORTH);
        pnlGeneral.add(pnlSeguimiento);
        pnlMarco.add(pnlGeneral);
        super.add(pnlMarco);
    }

    /**
     * Never throws. If a field cannot be read, an error message is shown and the result is an
     * empty Solicitud.
     */
    public Solicitud obtenerSolicitud()
    {
        return pnlSeguimiento.obtenerSolicitud(pnlFechas, pnlBenja, pnlImagen);
    }

    public Simpatia obtenerSimpatia() throws Exception
    {
        return pnlImagen.obtenerSimpatia();
    }
}
