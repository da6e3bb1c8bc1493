/*
 * Steps the user through a branching questionnaire inside the dialog passed in, one question at a
 * time. After the constructor stores the questions, request, person, DAO and table, getPanel must
 * run once to build the components and show the first question; every setter depends on those
 * components. Each answer button carries the id of the next question: añadirBotones draws a
 * question's answers, and addListenerBoton either moves to that id or, when no question has it,
 * saves the request as completed and closes the dialog. Cerrar and closing the window save it as
 * rejected instead.
 */
package gui.cuestionario.aplicar;

import dao.SolicitudDAOImpl;

import gui.dashboard.TablaRegistrosPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import model.Persona;
import model.Pregunta;
import model.Respuesta;
import model.Solicitud;

public class PanelVista extends JDialog {

    private JLabel lblNumeroDepaso;
    private JTextArea txtNumeroDepasos;
    private JPanel panelContenedor;
    private JTextArea txtIntrucciones;
    private JLabel lblPregunta;
    private JTextArea txtPregunta;
    private ArrayList<JButton> btnBotones;
    private Pregunta preguntaAnterior;
    /**
     * Step number on screen: starts at 1, rises by one for every answer pressed, including the one
     * that finishes, and falls by one for each Regresar.
     */
    private Integer contador;
    private ArrayList<Pregunta> preguntasController;
    private JPanel panelBotones;
    private ArrayList<Respuesta> respuestasPreguntaAnterior;
    private JButton btnSalir;
    private JButton btnRegresar;
    /**
     * indice of the last answer pressed, or 0 once the first question's buttons exist;
     * regresarPregunta jumps to it.
     */
    private Integer indiceAnterior;
    /**
     * Estado of the last answer in the current question that has one; set only when a question is
     * drawn by id.
     */
    private String estadoDeTerminacion;
    private Integer indiciPreguntaAnterior;
    /**
     * Id of the question on screen, set by añadirBotones from its second call on; while the first
     * question shows it is still null.
     */
    private Integer indiceActual;
    /**
     * Counts calls to añadirBotones; only whether it is zero matters, marking the very first draw.
     */
    private Integer contadorInterno;
    // Ids of the questions answered so far, oldest first; Regresar goes back to the last one.
    private ArrayList<Integer> preguntasAnteriores = new ArrayList<>();
    private Solicitud solicitud;
    private SolicitudDAOImpl daoSolicitud;
    private TablaRegistrosPanel tablaRegistros;
    private JFrame parent;
    private Persona persona;
    private JLabel lblInstruccion;
    private JLabel lblObservaciones;
    private JTextArea txtObservaciones;
    private JDialog dialogo;

    Color color;
    private Pregunta aux;

    /**
     * dialogo is the window that gets closed on finish or rejection and that receives the
     * window listener added in getPanel.
     */
    public PanelVista(ArrayList<Pregunta> preguntas, JFrame parent,
                      Solicitud solicitud, Persona persona,
                      SolicitudDAOImpl daoSolicitud,
                      TablaRegistrosPanel tablaRegistros,
                      JDialog dialogo) {
        preguntasController = preguntas;
        this.dialogo = dialogo;
        this.solicitud =solicitud;
        this.daoSolicitud = daoSolicitud;
        this.tablaRegistros=tablaRegistros;
        this.parent=parent;
        this.persona = persona;

        // Starts at 1 because the first question shown counts as step 1; getPanel copies it into
        // the step box.
        contador = 1;
        panelContenedor = new JPanel();
        panelContenedor.setSize(527, 580);
        color = new Color(192,57,43);
        preguntaAnterior = new Pregunta();
        contadorInterno = 0;

    }

    /**
     * Builds and returns the panel; call it once, since each call adds another window listener to
     * dialogo and another set of components.
     */
    public JPanel getPanel(JFrame parent){


        // The container has no layout manager, so every component below is placed by its own size
        // and location; the size set in the constructor is replaced here.
        panelContenedor.setSize(new Dimension(527, 373));
        panelContenedor.setLayout(null);
        indiciPreguntaAnterior = 1;
        btnSalir = new JButton("Cerrar");
        btnSalir.setSize(110, 30);
        btnSalir.setLocation(380, 460);
        btnSalir.setFocusPainted(false);
        btnSalir.setBackground(Color.RED);
        btnSalir.setForeground(Color.WHITE);
        btnSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                solicitud.setEstado("Rechazado: Colgó.");
                tablaRegistros.fireDataChange();
                daoSolicitud.update(solicitud, solicitud, persona.getNoControl());
                JOptionPane.showMessageDialog(PanelVista.this, "Estado: Rechazado", "Rechazado", JOptionPane.ERROR_MESSAGE);
                // Disposing dialogo fires windowClosed, which refreshes the table once more;
                // dispose does not fire windowClosing, so the rejection is not saved a second
                // time.
                dialogo.setVisible(false);
                dialogo.dispose();
            }
        });
        btnRegresar = new JButton("Regresar");
        btnRegresar.setSize(110, 30);
        btnRegresar.setLocation(40, 460);
        btnRegresar.setFocusPainted(false);
        btnRegresar.setBackground(new Color(30,144,255));
        btnRegresar.setForeground(Color.WHITE);
        btnRegresar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each press goes back one question in preguntasAnteriores; on the first question
                // there is nothing to undo.
                if(preguntasAnteriores.isEmpty()){
                    return;
                }
                int anterior = preguntasAnteriores.remove(preguntasAnteriores.size() - 1);
                System.out.println(anterior +"AAAAAAAA");
                // Example: after answering from question 1 to 2 to 3 the stack holds [1, 2] and
                // the step is 3; one press pops 2 and shows step 2.
                contador--;
                setNumeroDePasos(contador);
                Pregunta aux = null;
                // Linear search by id; if nothing matches, aux is left at the last question in the
                // list.
                for(int i = 0 ; i < preguntasController.size() ; i++){
                    aux = preguntasController.get(i);
                    if(aux.getId() == anterior){
                        System.out.println("ENTROOOOOOOOOOOOOOOOOOOO");
                        break;
                    }
                }
                setIntrucciones(aux.getInstruccion());
                setPregunta(aux.getEnunciado());
                // Rebuilds the answers for that id, which also moves the previous/current tracking.
                añadirBotones(anterior);
            }
        });

        dialogo.addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {

            }

            // Runs only when the user asks to close the window from its frame, not on dispose, so
            // closing mid-questionnaire saves the request as rejected before the dialog goes away.
            @Override
            public void windowClosing(WindowEvent e) {
                solicitud.setEstado("Rechazada: Colgó.");
                daoSolicitud.update(solicitud, solicitud, persona.getNoControl());
                tablaRegistros.fireDataChange();
                JOptionPane.showMessageDialog(PanelVista.this, "Estado: Rechazado", "Rechazado", JOptionPane.ERROR_MESSAGE);
                dialogo.setVisible(false);
                dialogo.dispose();
            }

            // Fires after each dispose of dialogo, whether the run finished or was rejected by
            // Cerrar or by closing the window, refreshing the table with the state just saved.
            @Override
            public void windowClosed(WindowEvent e) {
                tablaRegistros.fireDataChange();
            }

            @Override
            public void windowIconified(WindowEvent e) {

            }

            @Override
            public void windowDeiconified(WindowEvent e) {

            }

            @Override
            public void windowActivated(WindowEvent e) {

            }

            @Override
            public void windowDeactivated(WindowEvent e) {

            }
        });

        lblNumeroDepaso = new JLabel("Paso #");
        lblNumeroDepaso.setSize(60, 20);
        lblNumeroDepaso.setLocation(40, 20);

        txtNumeroDepasos = new JTextArea();
        txtNumeroDepasos.setText(String.valueOf(contador));
        txtNumeroDepasos.setSize(80, 20);
        txtNumeroDepasos.setLocation(120, 20);
        txtNumeroDepasos.setPreferredSize(new Dimension(80, 20));
        txtNumeroDepasos.setEditable(false);
        txtNumeroDepasos.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));


        txtIntrucciones = new JTextArea();
        lblInstruccion = new JLabel("Instrucción: ");
        lblInstruccion.setLocation(40, 35);
        lblInstruccion.setSize(100, 55);
        txtIntrucciones.setSize(450, 100);
        txtIntrucciones.setLocation(40, 80);
        txtIntrucciones.setEditable(false);
        txtIntrucciones.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));
        txtIntrucciones.setLineWrap(true);
        txtIntrucciones.setWrapStyleWord(true);


        lblPregunta = new JLabel("Pregunta: ");
        lblPregunta.setSize(310, 20);
        lblPregunta.setLocation(40, 200);

        txtPregunta = new JTextArea();
        txtPregunta.setText(" ");
        txtPregunta.setSize(370, 40);
        txtPregunta.setLocation(120, 190);
        txtPregunta.setPreferredSize(new Dimension(120, 190));
        txtPregunta.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));
        txtPregunta.setEditable(false);

        lblObservaciones = new JLabel("Observaciones");
        lblObservaciones.setSize(310, 20);
        lblObservaciones.setLocation(40, 240);

        txtPregunta.setLineWrap(true);
        txtPregunta.setWrapStyleWord(true);

        txtObservaciones = new JTextArea();
        txtObservaciones.setText("");
        txtObservaciones.setSize(450, 80);
        txtObservaciones.setLocation(40, 260);
        txtObservaciones.setPreferredSize(new Dimension(450, 80));
        txtObservaciones.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, color));
        txtObservaciones.setEditable(true);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setWrapStyleWord(true);


        txtNumeroDepasos.setBackground(Color.white);
        txtIntrucciones.setBackground(Color.white);
        txtPregunta.setBackground(Color.white);

        // Keeps JPanel's default flow layout, so answer buttons run left to right and wrap within
        // its 450x110 area; Cerrar and Regresar sit below it at y 460.
        panelBotones = new JPanel();
        panelBotones.setSize(450, 110);
        panelBotones.setLocation(40, 350);
        panelContenedor.add(lblNumeroDepaso);
        panelContenedor.add(txtNumeroDepasos);
        panelContenedor.add(txtIntrucciones);
        panelContenedor.add(lblPregunta);
        panelContenedor.add(txtPregunta);
        panelContenedor.add(txtObservaciones);
        panelContenedor.add(lblObservaciones);
        panelContenedor.add(lblInstruccion);
        // 0 is a sentinel meaning the first question by list position, not a question id; the text
        // areas and panelBotones must exist before this call because it fills them.
        añadirBotones(0);
        panelContenedor.add(panelBotones);
        panelContenedor.add(btnSalir);
        panelContenedor.add(btnRegresar);
        return panelContenedor;
    }

    public void añadirBotones(int indice) {
        // Clears the previous question's buttons first so their listeners, which point at old
        // targets, cannot be pressed again.
        panelBotones.removeAll();
        panelBotones.revalidate();
        panelBotones.repaint();
        // On the first call indiceActual is left null, so the first forward answer records the
        // first question's id from the list instead; later calls shift the current id into
        // indiciPreguntaAnterior and take indice as the new current one.
        if(contadorInterno == 0){
            indiciPreguntaAnterior = 1;
        }else{
            indiciPreguntaAnterior = indiceActual;
            indiceActual = indice;
        }

        contadorInterno++;
        // A non-zero indice is a question id; 0 takes the else branch and draws by position.
        // Example: with questions of ids 5 and 7, añadirBotones(7) finds id 7 here, while
        // añadirBotones(0) draws the one at position 0, id 5.
        if (indice != 0) {
            Pregunta aux = null;
            // If no id matches, the loop ends with aux on the last question; an empty list leaves
            // aux null.
            for (int i = 0; i < preguntasController.size(); i++) {

                aux = preguntasController.get(i);
                if (aux.getId() == indice) {
                    break;
                }
            }

            String ultimoEstado = null;
            for (int i = 0; i < aux.getRespuestas().size(); i++) {

                if (aux.getRespuestas().get(i).getEstado() != null) {
                    ultimoEstado = aux.getRespuestas().get(i).getEstado();
                }
            }

            // Rebuilt on every draw as copies of the shown question's answers, keeping the estado
            // only when the answer has one.
            respuestasPreguntaAnterior = new ArrayList<>();
            respuestasPreguntaAnterior.clear();
            Respuesta r1;
            for (int i = 0; i < aux.getRespuestas().size(); i++) {
                JButton btnFor;
                btnFor = new JButton(aux.getRespuestas().get(i).getRespuesta());

                btnFor.setFocusPainted(false);
                panelBotones.add(btnFor);

                if (aux.getRespuestas().get(i).getEstado() != null) {
                    estadoDeTerminacion = aux.getRespuestas().get(i).getEstado();
                    r1 = new Respuesta(aux.getRespuestas().get(i).getRespuesta(),
                            aux.getRespuestas().get(i).getIndice(),
                            aux.getRespuestas().get(i).getEstado());
                } else {
                    r1 = new Respuesta(aux.getRespuestas().get(i).getRespuesta(),
                            aux.getRespuestas().get(i).getIndice());                }


                // Each button is bound to its answer's indice, the id of the question it leads to,
                // and its estado, which is used only if that id turns out to match no question.
                addListenerBoton(btnFor, aux.getRespuestas().get(i).getIndice(), aux.getRespuestas().get(i).getEstado());
                respuestasPreguntaAnterior.add(r1);
            }

        } else {

            setNumeroDePasos(contador);

            // This branch sets the texts itself, whereas the id branch relies on its callers to
            // set the instruction and question first.
            setIntrucciones(preguntasController.get(0).getInstruccion());
            setPregunta(preguntasController.get(0).getEnunciado());

            JButton btnFor;
            respuestasPreguntaAnterior = new ArrayList<>();
            respuestasPreguntaAnterior.clear();

            // indice is 0 in this branch, so every lookup reads the first question in the list.
            for (int i = 0; i < preguntasController.get(indice).getRespuestas().size(); i++) {
                btnFor = new JButton(preguntasController.get(indice).getRespuestas().get(i).getRespuesta());
                Respuesta r1;
                if (preguntasController.get(indice).getRespuestas().get(i).getEstado() != null) {
                    r1 = new Respuesta(preguntasController.get(indice).getRespuestas().get(i).getRespuesta(),
                            preguntasController.get(indice).getRespuestas().get(i).getIndice(),
                            preguntasController.get(indice).getRespuestas().get(i).getEstado());
                } else {
                    r1 = new Respuesta(
                            preguntasController.get(indice).getRespuestas().get(i).getRespuesta(),
                            preguntasController.get(indice).getRespuestas().get(i).getIndice()
                    );
                }
                respuestasPreguntaAnterior.add(r1);
                btnFor.setFocusPainted(false);
                addListenerBoton(btnFor, preguntasController.get(indice).getRespuestas().get(i).getIndice(), preguntasController.get(indice).getRespuestas().get(i).getEstado());
                panelBotones.add(btnFor);
                // Reset inside the loop, so it becomes 0 only when the first question has at least
                // one answer.
                indiceAnterior = 0;
            }

        }
    }

    // Si el identificador es el de otra pregunta se avanza a ella; si no, se termina con el estado de la respuesta.
    private void addListenerBoton(JButton btnFor, int identficador, String estado) {
        btnFor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Remembers this answer's target for regresarPregunta.
                indiceAnterior = identficador;

                // The step advances before it is known whether the target exists, so a finishing
                // answer also raises the counter just before the dialog closes.
                contador++;
                setNumeroDePasos(contador);
                Pregunta aux = null;
                boolean existe = false;
                // No break: the whole list is scanned and existe becomes true if any question has
                // this id.
                for (int i = 0; i < preguntasController.size(); i++) {
                    aux = preguntasController.get(i);
                    if (aux.getId() == identficador) {
                        existe = true;
                    }
                    
                }
                if (existe) {
                    // The question on screen is remembered for Regresar; before the first answer
                    // it is the first one in the list.
                    preguntasAnteriores.add(indiceActual == null ? preguntasController.get(0).getId() : indiceActual);
                    // Second pass to stop aux on the matching question, since the first pass
                    // leaves it on the last element.
                    for (int i = 0; i < preguntasController.size(); i++) {
                        aux = preguntasController.get(i);
                        if (aux.getId() == identficador) {
                            break;
                        }
                    }
                    setIntrucciones(aux.getInstruccion());
                    setPregunta(aux.getEnunciado());
                    añadirBotones(aux.getId());
                } else {
                    // An answer whose indice is no question id ends the run; a null estado is
                    // concatenated as the text "null".
                    solicitud.setEstado("Completada: "+estado);
                    daoSolicitud.update(solicitud, solicitud, persona.getNoControl());
                    tablaRegistros.fireDataChange();
                    JOptionPane.showMessageDialog(PanelVista.this,"Estado: Completado, "+estado,"Completado",JOptionPane.INFORMATION_MESSAGE);

                    // dispose triggers windowClosed, refreshing the table again, but not
                    // windowClosing, so the completed state is not overwritten with the rejection.
                    dialogo.setVisible(false);
                    dialogo.dispose();
                }

            }
        });
    }

    /**
     * Builds a fresh btnBotones list for the question at list position indice, one button per
     * answer; the buttons are kept in the list and not added to any panel here.
     */
    private void crearBotones(int indice) {
        btnBotones = new ArrayList<>();
        for (int i = 0; i < preguntasController.get(indice).getRespuestas().size(); i++) {
            JButton btnFor;
            btnFor = new JButton(preguntasController.get(indice).getRespuestas().get(i).getRespuesta());
            System.out.println(preguntasController.get(indice).getRespuestas().get(i).getRespuesta());
            int finalI = i;
            btnFor.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // finalI is the answer's position, and it is used here as a position in the
                    // question list.
                    setIntrucciones(preguntasController.get(finalI).getInstruccion());
                    setPregunta(preguntasController.get(finalI).getEnunciado());
                    panelBotones.removeAll();
                    panelBotones.revalidate();
                    panelBotones.repaint();
                    // The chosen answer's indice is passed on as a list position, not matched
                    // against question ids.
                    agregarBotonesInPanel(preguntasController.get(indice).getRespuestas().get(finalI).getIndice());
                }
            });
            btnBotones.add(btnFor);
        }
    }

    /**
     * Appends one button without a listener per answer of the question at position identificador
     * to btnBotones, then adds every button in that list, including those made by crearBotones, to
     * panelBotones.
     */
    private void agregarBotonesInPanel(int identificador) {
        JButton btnFor;
        for (int i = 0; i < preguntasController.get(identificador).getRespuestas().size(); i++) {
            btnFor = new JButton(preguntasController.get(identificador).getRespuestas().get(i).getRespuesta());
            btnBotones.add(btnFor);
        }
        for (JButton x : btnBotones) {
            panelBotones.add(x);
        }
    }

    public void regresarPregunta() {
        // indiceAnterior is the last answer's target or 0, so this redraws that question's
        // buttons, or the first question for 0, without touching the texts, the step or
        // preguntasAnteriores; called before getPanel it is null and unboxing it throws.
        añadirBotones(indiceAnterior);
    }

    /**
     * Updates only the label; the number shown beside it comes from setNumeroDePasos.
     */
    public void setLabelNumeroDePasos(int numeros) {
        lblNumeroDepaso.setText("Paso #" + numeros);
    }

    public void setLabelPregunta(String texto) {
        lblPregunta.setText("Pregunta: " + texto);
    }

    public void setIntrucciones(String intrucciones) {
        txtIntrucciones.setText(intrucciones);
    }

    public void setPregunta(String pregunta) {
        txtPregunta.setText(pregunta);
    }

    public void setNumeroDePasos(int numeros) {
        // Every step change, forward or back, empties the observations typed for the previous
        // question.
        txtObservaciones.setText("");
        txtNumeroDepasos.setText(String.valueOf(numeros));
    }

}
