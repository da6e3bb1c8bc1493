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

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import model.Usuario;

/**
 * Modal dialog that collects the data for a new user and stores it through daoUsuario.insertar.
 */
public class CrearUsuarioDialog extends JDialog {
    
    /**
     * Variables de los componentes que estan en la ventana
     */
    private JLabel lblTitulo;
    private TextUIPanel[] panels;
    private ComboUIPanel cmbSexo;
    private PanelConMarco pnlMarco;
    private JPanel pnlDatos;
    private JPanel pnlTitulo;
    private JPanel pnlBotones;
    private JPanel pnlGeneral;
    
    /**
     * Variable referente al acceso a la clase Usuario
     */
    private UsuarioDAOImpl daoUsuario;
    
    /**
     * Constructor
     * @param parent Ventana padre del dialogo
     * @param daoUsuario Recibe el acceso a la clase 'Usuario'
     */
    public CrearUsuarioDialog(JFrame parent, UsuarioDAOImpl daoUsuario) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        super.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        super.setTitle("Crear usuario");
        super.setResizable(false);
        super.setSize(400, 750);
        super.setLocationRelativeTo(null);
        super.setLayout(new BorderLayout());
        this.daoUsuario = daoUsuario;
        
        /* CREACION DE PANEL GENERAL (ALINEADO VERICALMENTE EN UNA COLUMNA) */
        pnlGeneral = new JPanel();
        pnlGeneral.setLayout(new BoxLayout(pnlGeneral, BoxLayout.Y_AXIS));
        
        /* CREACION DEL MARCO QUE ACOMPANIA A TODOS LOS PANELES EN ESTA VENTANA */
        pnlMarco = new PanelConMarco(Color.WHITE);
        
        /* CREACION DE LOS TRES PANELES EN ORDEN VERTICAL TOP-DOWN: PRIMERO ESTA
           EL TITULO, DESPUES LOS CAMPOS DE DATOS Y AL ULTIMO LOS BOTONES */
        crearTituloPanel();
        crearDatosPanel();
        crearBotonesPanel();
        
        // SE ANADEN LOS PANELES AL PANEL GENERAL
        pnlGeneral.add(pnlTitulo, BorderLayout.NORTH);
        pnlGeneral.add(pnlDatos, BorderLayout.CENTER);
        pnlGeneral.add(pnlBotones, BorderLayout.SOUTH);
                
        // FINALMENTE ESTE PANEL APARECERA CONTENIDO DENTRO EL MARCO
        pnlMarco.add(pnlGeneral);
        
        // Y EL PANEL CON MARCO SE ANADE A LA VENTANA
        super.add(pnlMarco);
    }
    
    /**
     * Metodo que establece un panel donde se encontraran los campos de informacion acerca del nuevo usuario
     */
    private void crearDatosPanel()
    {
        // Six rows hold the five text fields plus the sex combo. With the row count fixed,
        // GridLayout derives the columns from the component count: a seventh component would give
        // ceil(7/6) = 2 columns.
        pnlDatos = new JPanel(new GridLayout(6, 1, 10, 0));
        // The size 5 must match partes and the loops here and in obtenerInfo.
        panels = new TextUIPanel[5];
        // This index order becomes the order of obtenerInfo's list, which is passed positionally
        // to the Usuario constructor.
        String[] partes = { "Nombre(s)", "Apellido Paterno", "Apellido Materno", "Correo electronico", "Contraseña" };
        // EditUsuarioDialog offers the same two strings and selects the stored getSexo() value
        // among them, so both lists must stay identical.
        String[] sexo = { "Masculino", "Femenino" };
        
        for( int i = 0; i < 5; i++ )
        {
            panels[i] = new TextUIPanel(partes[i]);
            pnlDatos.add(panels[i]);
        }
        cmbSexo = new ComboUIPanel("Sexo", sexo);
        cmbSexo.setFont(new Font("Lucila Grande", Font.PLAIN, 16));
        pnlDatos.add(cmbSexo);
    }
    
    /**
     * Metodo que establece un panel con el titulo 'NUEVO USUARIO'
     */
    private void crearTituloPanel()
    {
        lblTitulo =  new JLabel("   NUEVO USUARIO   ");
        lblTitulo.setFont(new Font("HelveticaNeue", Font.BOLD, 25)); 
        
        pnlTitulo = new JPanel();
        pnlTitulo.setBackground(Color.WHITE);
        pnlTitulo.add(lblTitulo);
    }
    
    /**
     * Metodo que establece un panel con los botones necesarios y sus ActionLisntener correspondientes.
     */
    private void crearBotonesPanel()
    {
        IconoTextBoton btnAceptar = new IconoTextBoton("Aceptar", "resources/iconos_crear/si.png", 15);
        btnAceptar.cambiarPosicionTexto(SwingConstants.CENTER, SwingConstants.LEFT);
        btnAceptar.setBackground(Color.ORANGE);
        btnAceptar.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae) {
                try
                {
                    // Any exception from gathering the data or from insertar keeps the dialog open
                    // and shows its message. The dialog closes only after a successful insert.
                    ArrayList<String> datos = obtenerInfo();
                    Usuario user = new Usuario( datos.get(0), datos.get(1), datos.get(2), datos.get(3), datos.get(4), datos.get(5));
                    daoUsuario.insertar(user, 0);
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
        pnlBotones = new JPanel(new GridLayout(2, 1));
        pnlBotones.setBackground(Color.WHITE);
        pnlBotones.add(btnAceptar, BorderLayout.NORTH);
        pnlBotones.add(btnCancelar, BorderLayout.SOUTH);
    }
    
    /**
     * Metodo que recopila  y devuelve la informacion que se ingreso en los campos de datos
     * ArrayList con todos los datos necesarios para 'crea' un usuario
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
