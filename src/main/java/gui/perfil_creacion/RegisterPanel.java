/*
 * Builds the first registration step: a split pane with a fixed coloured strip on the left and, on
 * the right, a framed form with a title, three stacked data sub-panels and a button bar. Pressing
 * Siguiente reads every sub-panel and builds a Persona from the values. Only if nothing throws
 * does it store that Persona and advance the owning dialog's CardLayout to the next card;
 * otherwise the exception's message is shown in an error box. Limpiar resets the sub-panels and
 * Cancelar disposes the dialog.
 */
package gui.perfil_creacion;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import model.Persona;
import model.Simpatia;

public class RegisterPanel extends JSplitPane {
    // GUI components
    private JPanel pnlTitulo;
    private JPanel pnlBoton;
    private JPanel pnlDatos;
    private JPanel pnlIzquierdo;
    private PanelConMarco pnlDerecho;

    private NombresPanel pnlNombres;
    private TrabajoFechaPanel pnlTrabajoFecha;
    private CorreoEdadPanel pnlCorreoEdad;

    /**
     * Null until Siguiente first succeeds; after that it holds the last Persona built, and neither
     * a failed attempt nor Limpiar changes it.
     */
    private Persona persona;

    public RegisterPanel(RegistrarDialog dlg) {
        // The divider sits at 150 pixels with zero width, so there is no handle and the left strip
        // acts as a fixed sidebar.
        super(JSplitPane.HORIZONTAL_SPLIT);
        super.setPreferredSize(new Dimension(1000, 450));
        super.setDividerLocation(150);
        super.setDividerSize(0);

        // These three builders must run before pnlTemp below, because they assign pnlTitulo,
        // pnlDatos and pnlBoton, which are added there; the button handlers only read the
        // sub-panels when clicked.
        crearPanelTitulo("INFORMACIÓN BÁSICA");
        crearDatosPanel();
        crearBotonPanel(dlg);

        pnlIzquierdo = new JPanel();
        pnlIzquierdo.setBackground(new Color(128, 8, 10));

        JPanel pnlTemp =  new JPanel();
        pnlTemp.setLayout(new BorderLayout());
        pnlTemp.add(pnlTitulo, BorderLayout.NORTH);
        pnlTemp.add(pnlBoton, BorderLayout.SOUTH);
        pnlTemp.add(pnlDatos);

        pnlDerecho = new PanelConMarco(Color.WHITE);
        pnlDerecho.add(pnlTemp);

        super.setLeftComponent(pnlIzquierdo);
        super.setRightComponent(pnlDerecho);
    }

    public Persona getPersona() {
        return persona;
    }

    private void crearBotonPanel(RegistrarDialog dlg) {
        IconoTextBoton btnNext = new IconoTextBoton("Siguiente", "resources/iconos_crear/sig.jpg" ,15);
        btnNext.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnNext.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try {
                    String[] nombres = pnlNombres.obtenerDatos();
                    // Every argument is evaluated before the assignment, so if any getter or the
                    // constructor throws, persona keeps its previous value and the card does not
                    // advance.
                    persona = new Persona(
                        1,
                        nombres[0],
                        nombres[1],
                        nombres[2],
                        pnlCorreoEdad.obtenerEdad(),
                        pnlCorreoEdad.obtenerSexo(),
                        pnlTrabajoFecha.obtenerOcupacion(),
                        pnlCorreoEdad.obtenerCorreo(),
                        pnlCorreoEdad.obtenerTelefono(),
                        pnlTrabajoFecha.obtenerElector(),
                        pnlTrabajoFecha.obtenerFecha(),
                        Simpatia.BLANCO
                    );
                    // Relies on the dialog's content pane using a CardLayout; next moves from this
                    // card to the one added after it, which is the address step in
                    // RegistrarDialog.
                    CardLayout card = (CardLayout) dlg.getContentPane().getLayout();
                    card.next(dlg.getContentPane());
                } catch(Exception ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage(),"Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        IconoTextBoton btnClean = new IconoTextBoton("Limpiar", "resources/iconos_crear/clean.png" ,15);
        btnClean.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
        btnClean.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Only the input fields are reset; persona is left as it was.
                pnlNombres.clear();
                pnlTrabajoFecha.clear();
                pnlCorreoEdad.clear();
            }
        });

        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png" ,15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.RIGHT);
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                dlg.dispose();
            }
        });
        JPanel temp = new JPanel(new BorderLayout());
        temp.setBackground(Color.WHITE);
        temp.add(btnClean, BorderLayout.EAST);
        temp.add(btnCancelar, BorderLayout.WEST);
        // Siguiente sits on the east edge, while the west side holds Cancelar then Limpiar, so the
        // bar reads Cancelar, Limpiar, gap, Siguiente from left to right.
        pnlBoton = new JPanel(new BorderLayout());
        pnlBoton.add(btnNext, BorderLayout.EAST);
        pnlBoton.add(temp, BorderLayout.WEST);
        pnlBoton.setBackground(Color.WHITE);
        pnlBoton.setPreferredSize(new Dimension(100, 50));
    }

    private void crearPanelTitulo(String titulo) {
        JLabel title = new JLabel(titulo);
        title.setFont(new Font("HelveticaNeue", Font.BOLD, 20));
        pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.add(title);
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.setPreferredSize(new Dimension(100, 75));
    }

    private void crearDatosPanel() {
        pnlDatos = new JPanel();
        // Three rows in one column, filled in the order added below: names, then occupation with
        // elector key and birth date, then the contact row.
        pnlDatos.setLayout(new GridLayout(3, 1, 15, 0));
        pnlDatos.setBackground(Color.WHITE);

        pnlNombres = new NombresPanel();
        // Created before TrabajoFechaPanel because that panel receives it and pushes the age into
        // it whenever a full birth date is chosen.
        pnlCorreoEdad = new CorreoEdadPanel();
        pnlTrabajoFecha = new TrabajoFechaPanel(pnlCorreoEdad);

        pnlDatos.add(pnlNombres);
        pnlDatos.add(pnlTrabajoFecha);
        pnlDatos.add(pnlCorreoEdad);

    }

}
