/*
 * Builds the last card of a registration dialog: four request sections stacked above a row of
 * buttons, framed on the right side of a split pane whose left side is a fixed dark red strip. The
 * Registrar button reads every section and builds a Solicitud. It attaches that request and the
 * form data to the Persona held by the dialog's registration panel, inserts both through the DAOs
 * under the given id, and closes the dialog. Anterior flips the dialog's CardLayout back, Limpiar
 * empties the four sections, and Cancelar closes the dialog without saving.
 */
package gui.solicitud_creacion;

import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;
import gui.perfil_creacion.RegistrarDialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import model.Persona;
import model.Solicitud;

/**
 * Esta clase es una fusión de los cuatro paneles para registrar la solicitud, al
 * combinar estos paneles queda un formulario para que el operador lo llene al momento
 * de registrar una solicitud en el sistema.
 * @see model.Solicitud
 * @see gui.CustomComponents.PanelConMarco
 */
public class SolicitudPanel extends JSplitPane
{
    private JPanel pnlGeneral;       // El panel que contiene a todos los demás, principalmente la información
    private JPanel pnlBoton;         // Muestra los cuatro botones que ejecutan las acciones
    private FechasPanel pnlFechas;   // Panel para que el operador ingrese las fechas de la solicitud (inicio y fin)
    private SeguimientoPanel pnlSeguimiento;
    private PanelConMarco pnlMarco;
    private NoControlPanel pnlControl;
    private BenjaPanel pnlBenja;
    private JPanel pnlIzquierdo;    // Color de fondo
    private PanelConMarco pnlDerecho;
    /**
     * Assigned only by the Registrar action, before the inserts run; null until that action has
     * built a request.
     */
    private Solicitud solicitud;

    public SolicitudPanel(final RegistrarDialog dlg, final PersonaDAOImpl daoPersona, final SolicitudDAOImpl daoSolicitud, final Integer id)
    {
        super(JSplitPane.HORIZONTAL_SPLIT);
        super.setPreferredSize(new Dimension(1000, 450));
        // The divider sits 50 pixels from the left and has zero width, so the left strip keeps a
        // fixed width and offers nothing to drag.
        super.setDividerLocation(50);
        super.setDividerSize(0);

        // Four equal-height rows, filled below in this order: control number, follow-up, dates,
        // program.
        pnlGeneral = new JPanel(new GridLayout(4, 1, 10, 0));
        pnlGeneral.setBackground(Color.WHITE);
        pnlMarco = new PanelConMarco(Color.WHITE);
        // Must run before pnlBoton is added below, because this call is what creates it. The
        // listeners it installs read pnlControl and the other sections only when clicked, so those
        // sections can still be null at this point.
        crearBotonPanel(dlg, daoPersona, daoSolicitud, id);
        pnlFechas = new FechasPanel();
        pnlBenja = new BenjaPanel();
        pnlSeguimiento = new SeguimientoPanel();
        pnlControl = new NoControlPanel();

        // Agregando los paneles
        pnlGeneral.add(pnlControl);
        pnlGeneral.add(pnlSeguimiento);
        pnlGeneral.add(pnlFechas);
        pnlGeneral.add(pnlBenja);
        final JPanel pnlTemp = new JPanel(new BorderLayout());
        pnlTemp.add(pnlGeneral);
        pnlTemp.add(pnlBoton, BorderLayout.SOUTH);
        pnlMarco.add(pnlTemp);
        pnlIzquierdo = new JPanel();
        pnlIzquierdo.setBackground(new Color(128, 8, 10));
        pnlDerecho = new PanelConMarco(Color.WHITE);
        pnlDerecho.add(pnlMarco);
        super.setLeftComponent(pnlIzquierdo);
        super.setRightComponent(pnlDerecho);
    }

    /**
     * Returns the request built by the most recent Registrar click, or null if no click has built
     * one yet.
     */
    public Solicitud getSolicitud()
    {
        return solicitud;
    }

    /**
     * Método para crear el panel donde se ubican los botones del formulario.
     */
    private void crearBotonPanel(final RegistrarDialog dlg, final PersonaDAOImpl daoPersona, final SolicitudDAOImpl daoSolicitud, final Integer id)
    {
        final IconoTextBoton btnAceptar = new IconoTextBoton("Registrar", "resources/iconos_crear/accept.png", 15);
        btnAceptar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnAceptar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                try
                {
                    // Argument order follows the Solicitud constructor: folio, start date, end
                    // date, subject, status, the program from the dates panel, then the program
                    // from pnlBenja. A throw here leaves the dialog open with nothing inserted.
                    solicitud = new Solicitud(pnlControl.obtenerFolio(), pnlFechas.obtenerFechaInicial(), pnlFechas.obtenerFechaFinal(),
                                              pnlBenja.obtenerAsunto(), pnlSeguimiento.obtenerStatus(), pnlFechas.obtenerPrograma(),
                                              pnlBenja.obtenerPrograma());
                    // Takes the Persona filled in on an earlier card of the same dialog. It is
                    // completed with this form's control number, the address from the dialog's
                    // address panel, the new request and the selected color.
                    final Persona persona = dlg.getPnlRegistro().getPersona();
                    persona.setNoControl(pnlControl.obtenerNoControl());
                    persona.setDireccion(dlg.getPnlDireccion().getDireccion());
                    persona.setSolicitud(solicitud);
                    persona.setColor(pnlControl.obtenerSimpatia());
                    // The person is inserted before the request, and both are keyed by the same
                    // id. The request insert also receives the control number, read again from
                    // pnlControl.
                    daoPersona.insertar(persona, id);
                    daoSolicitud.insertar(solicitud, id, pnlControl.obtenerNoControl());
                    // Reached only when both inserts return without throwing.
                    dlg.dispose();
                }
                catch(Exception e)
                {
                    // Any exception from reading the form or from either DAO is shown with its
                    // message. dispose is skipped in that case, so the dialog stays open.
                    JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        final IconoTextBoton btnClean = new IconoTextBoton("Limpiar", "resources/iconos_crear/clean.png", 15);
        btnClean.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
        btnClean.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                // Only the four form sections are reset. The Persona data on the other cards and
                // the solicitud field are left as they are.
                pnlFechas.clear();
                pnlBenja.clear();
                pnlSeguimiento.clear();
                pnlControl.clear();
            }
        });

        final IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
        btnCancelar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                dlg.dispose();
            }
        });

        final IconoTextBoton btnPrev = new IconoTextBoton("Anterior", "resources/iconos_crear/prev.png", 15);
        btnPrev.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnPrev.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                try
                {
                    // Assumes the dialog's content pane uses a CardLayout. Any other layout raises
                    // a ClassCastException, which the catch shows as an error.
                    final CardLayout card = (CardLayout)dlg.getContentPane().getLayout();
                    // CardLayout.previous shows the preceding card, wrapping around to the last
                    // card when the first card is showing.
                    card.previous(dlg.getContentPane());
                }
                catch(Exception ex)
                {
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        final JPanel temp = new JPanel(new BorderLayout());
        temp.setBackground(Color.WHITE);
        temp.add(btnClean, BorderLayout.EAST);
        temp.add(btnCancelar, BorderLayout. WEST);
        // Right-hand group: Anterior on the west, Registrar on the east, so Registrar ends up at
        // the far right of the row.
        final JPanel temp2 = new JPanel(new BorderLayout());
        temp2.setBackground(Color.WHITE);
        temp2.add(btnAceptar, BorderLayout.EAST);
        temp2.add(btnPrev, BorderLayout. WEST);

        pnlBoton = new JPanel(new BorderLayout());
        pnlBoton.add(temp2, BorderLayout.EAST);
        pnlBoton.add(temp, BorderLayout.WEST);
        pnlBoton.setBackground(Color.WHITE);
        // In the parent's SOUTH slot only the 50-pixel height is used; the width stretches to fit
        // the container.
        pnlBoton.setPreferredSize(new Dimension(100, 50));
    }
}
