/*
 * Builds the profile-editing view shown inside an EditPerfilDialog. It is a fixed horizontal split
 * with an EditSolicitudPanel on the left. The right side is a fixed vertical split holding the
 * basic-information field panels, the contact field panels and the Guardar/Cancelar buttons. Every
 * field panel is seeded from the same Persona. On Guardar, the click handler reads each field
 * panel back and builds a new Direccion and Persona that keep the original control number. It then
 * updates the solicitud and the persona through the two DAOs and closes the dialog; any exception
 * keeps the dialog open and shows an error message.
 */
package gui.perfil_editable;

import dao.PersonaDAOImpl;
import dao.SolicitudDAOImpl;

import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;
import gui.solicitud_editable.EditSolicitudPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import model.Direccion;
import model.Persona;
import model.Simpatia;
import model.Solicitud;

public class EditPerfilPanel extends JSplitPane{
    private JPanel pnlTitulo;
    private JPanel pnlTitulo2;
    private JPanel pnlBoton;
    private JPanel pnlDatos;
    private JPanel pnlDatos2;
    /**
     * Left side of the split; besides showing the request, it supplies the Solicitud and Simpatia
     * that the save handler reads back.
     */
    private EditSolicitudPanel pnlIzquierdo;
    private PanelConMarco pnlDerecho;
    
    /**
     * The seven field panels are created and placed by crearDatosPanel and read back by the save
     * handler.
     */
    private EditCallePanel pnlCalle;
    private EditNombrePanel pnlNombres;
    private EditSeccionPanel pnlSeccion;
    private EditFechaEdadPanel pnlEdadFecha;
    private EditOcupEmailTelPanel pnlOcupacionCorreo;
    private EditOrgClaveElectorPanel pnlOrgElector;
    private EditColoniaPanel pnlColonia;
    
    /**
     * Original record: it seeds the field panels, and its control number and solicitud identify
     * which rows the two DAO updates change.
     */
    private Persona persona;

    /**
     * The split gets a 1 px divider and is disabled so the user cannot drag it; cambiarDivisor
     * then paints that divider blue.
     */
    public EditPerfilPanel(Persona persona, EditPerfilDialog dlg, PersonaDAOImpl daoPersona,SolicitudDAOImpl daoSolicitud, Integer id,Solicitud solicitud) {
        super(JSplitPane.HORIZONTAL_SPLIT);
        super.setDividerSize(1);
        super.setEnabled(false);
        
        // Must be set before crearDatosPanel runs, because that method hands this persona to every
        // field panel.
        this.persona = persona;
        
        // Each creator below assigns a field that the layout code further down adds to a
        // container, so they must run first; adding a null component throws NullPointerException.
        crearPanelTitulo("INFORMACIÓN BÁSICA");
        crearPanelTitulo2("CONTACTO");
        crearDatosPanel();
        crearBotonPanel(dlg,daoPersona,daoSolicitud);
        cambiarDivisor();
        
        JPanel pnlTemp = new JPanel();
        pnlTemp.setLayout(new BorderLayout());
        pnlTemp.add(pnlTitulo,BorderLayout.NORTH);
        pnlTemp.add(pnlDatos);
        
        JPanel pnlTemp2 = new JPanel();
        pnlTemp2.setLayout(new BorderLayout());
        pnlTemp2.add(pnlTitulo2,BorderLayout.NORTH);
        pnlTemp2.add(pnlBoton,BorderLayout.SOUTH);
        pnlTemp2.add(pnlDatos2);
        
        // The divider sits at 400 px, has zero width and is disabled, so the top section gets 400
        // px and the bottom section takes what remains.
        JSplitPane pnlTemp3 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        pnlTemp3.setDividerLocation(400);
        pnlTemp3.setDividerSize(0);
        pnlTemp3.setEnabled(false);
        pnlTemp3.setTopComponent(pnlTemp);
        pnlTemp3.setBottomComponent(pnlTemp2);
        
        // Created after crearBotonPanel, which works because the save handler reads pnlIzquierdo
        // only when clicked, after the constructor has finished.
        pnlIzquierdo = new EditSolicitudPanel(solicitud,persona);
        pnlDerecho = new PanelConMarco(Color.WHITE);
        pnlDerecho.add(pnlTemp3); 

        super.setLeftComponent(pnlIzquierdo);
        super.setRightComponent(pnlDerecho);
    }
    
    /**
     * Installs a BasicSplitPaneUI whose divider ignores any border set on it and fills its whole
     * area blue before the default painting, then drops the split pane's own border.
     */
    private void cambiarDivisor(){
        super.setUI(new BasicSplitPaneUI(){
            @Override
            public BasicSplitPaneDivider createDefaultDivider(){
                return new BasicSplitPaneDivider(this){
                    @Override
                    public void setBorder(Border b){}
                    
                    @Override
                    public void paint(Graphics g){
                        g.setColor(Color.BLUE);
                        g.fillRect(0,0, getSize().width, getSize().height);
                        super.paint(g);
                    }
                };
            }
        });
        super.setBorder(null);
    }
    
    private void crearBotonPanel(EditPerfilDialog dlg,PersonaDAOImpl dao,SolicitudDAOImpl daoSolicitud){
        // Cancelar closes the dialog without calling either DAO.
        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar","resources/iconos_crear/no.png",15);
        btnCancelar.cambiarPosicionTexto(JLabel.CENTER, JLabel.RIGHT);
        btnCancelar.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae){
                dlg.dispose();
            }
        });
        
        IconoTextBoton btnSave = new IconoTextBoton("Guardar","resources/iconos_crear/save.png",15);
        btnSave.cambiarPosicionTexto(JLabel.CENTER, JLabel.RIGHT);
        btnSave.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae){
                // Any exception from a field getter (for example a non-numeric postal code in
                // EditSeccionPanel) or from a DAO lands in the catch below, and the dialog stays
                // open with what the user typed.
                try{
                    // Argument order must match the Direccion constructor; the values come from
                    // three different field panels.
                    Direccion direccion = new Direccion(
                        pnlCalle.obtenerCalle(),
                        pnlCalle.obtenerNumExt(),
                        pnlCalle.obtenerNumInt(),
                        pnlColonia.obtenerColonia(),
                        pnlOrgElector.obtenerOrganizacion(),
                        pnlSeccion.obtenerCP(),
                        pnlColonia.obtenerMunicipio(),
                        pnlSeccion.obtenerSeccion()
                    );
                    
                    // Indexes 0 to 2 below require obtenerDatos to return at least three entries.
                    String[] nombres = pnlNombres.obtenerDatos();
                    
                    // The control number is copied from the original, so this edit never changes
                    // it; the AMARILLO passed here is overwritten by setColor two statements
                    // later.
                    Persona nueva = new Persona(
                        persona.getNoControl(),
                        nombres[0],
                        nombres[1],
                        nombres[2],
                        pnlEdadFecha.obtenerEdad(),
                        pnlEdadFecha.obtenerSexo(),
                        pnlOcupacionCorreo.obtenerOcupacion(),
                        pnlOcupacionCorreo.obtenerCorreo(),
                        pnlOcupacionCorreo.obtenerTelefono(),
                        pnlOrgElector.obtenerClaveElector(),
                        pnlEdadFecha.obtenerFecha(),
                        Simpatia.AMARILLO
                    );
                    
                    nueva.setDireccion(direccion);
                    nueva.setColor(pnlIzquierdo.obtenerSimpatia());
                    Solicitud solicitud = pnlIzquierdo.obtenerSolicitud();
                    // The solicitud is updated first, keyed by the original solicitud and control
                    // number; if dao.update then throws, this update has already run and the error
                    // message still appears.
                    daoSolicitud.update(solicitud,persona.getSolicitud(),persona.getNoControl());
                    dao.update(nueva,persona);
                    // Reached only when both updates return without throwing.
                    dlg.dispose();
                }
                
                catch(Exception ex){
                    // The message is the same for every failure; the exception's own text is not
                    // shown.
                    JOptionPane.showMessageDialog(null, "Error al guardar","Error",JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        // Save on the left, cancel on the right, in a 50 px tall white strip at the bottom of the
        // contact section.
        pnlBoton = new JPanel(new BorderLayout());
        pnlBoton.add(btnSave, BorderLayout.WEST);
        pnlBoton.add(btnCancelar, BorderLayout.EAST);
        pnlBoton.setBackground(Color.WHITE);
        pnlBoton.setPreferredSize(new Dimension(100,50));
    }
    
    private void crearPanelTitulo(String titulo){
        JLabel title = new JLabel(titulo);
        title.setFont(new Font("HelveticaNeue",Font.BOLD,20));
        pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.add(title);
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.setPreferredSize(new Dimension(100,75));
    }

    /**
     * Same builder as crearPanelTitulo but writing pnlTitulo2; both headers are 75 px tall.
     */
    private void crearPanelTitulo2(String titulo){
        JLabel title = new JLabel(titulo);
        title.setFont(new Font("HelveticaNeue",Font.BOLD,20));
        pnlTitulo2 = new JPanel(new BorderLayout());
        pnlTitulo2.add(title);
        pnlTitulo2.setBackground(Color.WHITE);
        pnlTitulo2.setPreferredSize(new Dimension(100,75));
    }
    
    /**
     * The top grid holds four rows: names, age and date, occupation, email and phone, and
     * organization and elector key. The bottom grid holds three rows: street, colonia, and section
     * with postal code. Rows fill in the order they are added, so reordering the add calls
     * reorders the form.
     */
    private void crearDatosPanel(){
        pnlDatos = new JPanel();
        pnlDatos.setLayout(new GridLayout(4,1,15,0));
        pnlDatos.setBackground(Color.WHITE);
        
        pnlDatos2 = new JPanel();
        pnlDatos2.setLayout(new GridLayout(3,1,15,0));
        pnlDatos2.setBackground(Color.WHITE);
        
        pnlNombres = new EditNombrePanel(persona);
        pnlEdadFecha = new EditFechaEdadPanel(persona);
        pnlOcupacionCorreo = new EditOcupEmailTelPanel(persona);
        pnlOrgElector = new EditOrgClaveElectorPanel(persona);
        pnlCalle = new EditCallePanel(persona);
        pnlSeccion = new EditSeccionPanel(persona);
        pnlColonia = new EditColoniaPanel(persona);
        
        pnlDatos.add(pnlNombres);
        pnlDatos.add(pnlEdadFecha);
        pnlDatos.add(pnlOcupacionCorreo);
        pnlDatos.add(pnlOrgElector);
        
        pnlDatos2.add(pnlCalle);
        pnlDatos2.add(pnlColonia);
        pnlDatos2.add(pnlSeccion);
    }
}
