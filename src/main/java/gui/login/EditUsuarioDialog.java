/*
 * Modal dialog that shows one existing user's data in editable fields and saves changes through
 * UsuarioDAOImpl.update. The constructor stores the DAO and the user first, because the title and
 * field builders read from that user. The panels are built in the order title, buttons, data, and
 * crearDatosPanel assembles them into a fixed vertical split: title on top, fields plus buttons
 * below. On save, obtenerInfo reads the five text fields and the sex combo into a six-element
 * list. That list becomes a new Usuario, which is passed to update together with the original.
 */
package gui.login;

import dao.UsuarioDAOImpl;

import gui.CustomComponents.ComboUIPanel;
import gui.CustomComponents.IconoTextBoton;
import gui.CustomComponents.PanelConMarco;
import gui.CustomComponents.TextUIPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import model.Usuario;

public class EditUsuarioDialog extends JDialog {
    
    private JLabel lblTitulo;
    private TextUIPanel[] panels;
    private ComboUIPanel cmbSexo;
    private PanelConMarco pnlMarco;
    private JPanel pnlDatos;
    private JPanel pnlTitulo;
    private JPanel pnlBotones;
    private JSplitPane pnlGeneral;
    
    private UsuarioDAOImpl daoUsuario;
    private Usuario usuario;
    
    public EditUsuarioDialog(JFrame parent, UsuarioDAOImpl daoUsuario, Usuario user ) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Editar usuario");
        super.setResizable(false);
        super.setSize(750, 400);
        super.setLocationRelativeTo(null);
        super.setLayout(new BorderLayout());
        this.daoUsuario = daoUsuario;
        // Must be assigned before the builders below run, since crearTituloPanel and
        // crearDatosPanel read it.
        this.usuario = user;
        
        // CREACION DE PANEL GENERAL (ALINEADO VERICALMENTE DIVIDIDO EN 2: SUPERIOR E INFERIOR)
        pnlGeneral = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // A zero-width, disabled divider turns the split into a fixed two-part layout the user
        // cannot drag.
        pnlGeneral.setDividerSize(0);
        pnlGeneral.setEnabled(false);
        
        // CREACION DEL MARCO QUE ACOMPANIA LOS PANELES EN ESTA VENTANA
        pnlMarco = new PanelConMarco(Color.WHITE);
        
        // Order matters: crearDatosPanel places pnlTitulo and pnlBotones into the split pane, so
        // both must already exist or null would be added.
        crearTituloPanel();
        crearBotonesPanel();
        crearDatosPanel();
        
        // FINALMENTE EL PANEL APARECERA CONTENIDO DENTRO DEL MARCO
        pnlMarco.add(pnlGeneral);
        
        // SE ANADE EL PANEL CON EL MARCO A LA VENTANA
        super.add(pnlMarco);
    }
    
    private void crearDatosPanel()
    {
        // Two rows of three cells hold exactly six components, the five text fields and then the
        // sex combo, filled left to right.
        pnlDatos = new JPanel(new GridLayout(2, 3, 10, 0));
        pnlDatos.setBackground(Color.WHITE);
        panels = new TextUIPanel[5];
        
        String[] partes = { "Nombre(s)", "Apellido Paterno", "Apellido Materno", "Correo electronico", "Contraseña" };
        String[] sexo = { "Masculino", "Femenino" };
        // La contraseña guardada no se muestra; si se deja vacia, se conserva
        String[] datos = { usuario.getNombre(), usuario.getPaterno(), usuario.getMaterno(), usuario.getCorreo(), "" };
        
        for( int i = 0; i < 5; i++ )
        {
            panels[i] = new TextUIPanel( partes[i] );
            // Prefills each field with the user's current value; datos is indexed in the same
            // order as partes.
            panels[i].editableTextField(datos[i], true);
            pnlDatos.add(panels[i]);
        }
        cmbSexo = new ComboUIPanel("Sexo", sexo);
        // Selects the stored sex, so a save without changes sends it back as it was.
        cmbSexo.setItem(usuario.getSexo());
        cmbSexo.setFont(new Font("Lucila Grande", Font.PLAIN, 16));
        pnlDatos.add(cmbSexo);
        
        JPanel temp = new JPanel(new BorderLayout());
        temp.add(pnlDatos);
        temp.add(pnlBotones,  BorderLayout.SOUTH);
        
        // Fields and buttons share the lower half, with the buttons pinned to its bottom edge.
        pnlGeneral.setBottomComponent(temp);
        pnlGeneral.setTopComponent(pnlTitulo);
    }
    
    private void crearTituloPanel()
    {
        // %d needs getNoControl to return an integer type; for example, 7 gives "   USUARIO #7
        // ".
        lblTitulo =  new JLabel(String.format("   USUARIO #%d   ", usuario.getNoControl()));
        lblTitulo.setFont(new Font("HelveticaNeue", Font.BOLD, 25)); 
        
        pnlTitulo = new JPanel();
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo);
    }
    
    private void crearBotonesPanel()
    {
        IconoTextBoton btnGuardar = new IconoTextBoton("Guardar", "resources/iconos_crear/save.png", 15);
        btnGuardar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnGuardar.setBackground(Color.ORANGE);
        btnGuardar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try
                {
                    ArrayList<String> datos = obtenerInfo();
                    // Argument order follows obtenerInfo: first names, paternal surname, maternal
                    // surname, email, password, sex. This order must match the Usuario
                    // constructor.
                    Usuario user = new Usuario( datos.get(0), datos.get(1), datos.get(2), datos.get(3), datos.get(4), datos.get(5));
                    // update receives both the edited copy and the original record.
                    daoUsuario.update(user, usuario);
                    // Reached only when update returns normally; any exception shows its message
                    // and keeps the edits on screen.
                    dispose();
                }
                catch( Exception e )
                {
                    JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
          
        IconoTextBoton btnCancelar = new IconoTextBoton("Cancelar", "resources/iconos_crear/no.png", 15);
        btnCancelar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnCancelar.setBackground(Color.WHITE);
        btnCancelar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                dispose();
            }
        });
        pnlBotones = new JPanel(new BorderLayout());
        pnlBotones.setBackground(Color.WHITE);
        // Save sits on the right of the button strip and cancel on the left.
        pnlBotones.add(btnGuardar, BorderLayout.EAST);
        pnlBotones.add(btnCancelar, BorderLayout.WEST);
    }
    
    /**
     * Fills positions 0 to 4 from the text fields in creation order and position 5 from the combo;
     * the String cast relies on the combo being built from the sexo String array.
     */
    private ArrayList<String> obtenerInfo() throws Exception
    {
        ArrayList<String> info = new ArrayList<>();
        
        for( int i = 0; i < 5; i++ )
        {
            info.add( panels[i].obtenerTexto() );
        }
        info.add( (String)cmbSexo.obtenerItem() );

        return info;
    }
}
