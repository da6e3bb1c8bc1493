/*
 * Shows a modal form that edits one Pregunta in place: its instruction and statement on top, then
 * a text field and an estado field for each of its answers, and Cancel and Accept buttons at the
 * bottom. The field and label lists are built in the order of pregunta.getRespuestas(), so index i
 * in each list refers to the same answer. Accept checks the fields and then writes their texts
 * straight into the given Pregunta and its Respuesta objects. Cancel closes the form without
 * writing anything.
 */
package gui.cuestionario.crear;

import gui.CustomComponents.ImagenBotonPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import model.Pregunta;
import model.Respuesta;

public class DialogModificar extends JDialog {
	private Pregunta pregunta;

	private JPanel pnl1;
	private JPanel pnl2;
	private JPanel pnl3;
	private JPanel pnl4Flow;
	private JScrollPane scrollPane1;

	private JTextField enunciado;
	private JTextArea instruccion;
	/**
	 * These lists run parallel to the question's answers, one entry per answer in the same order,
	 * and the Accept handler relies on that alignment.
	 */
	private ArrayList<JTextField> respuestas;
	private ArrayList<JTextField> estados;

	private ImagenBotonPanel btnCancelar;
	private ImagenBotonPanel btnAceptar;

	private JLabel lblEnunciado;
	private JLabel lblInstruccion;
	private ArrayList<JLabel> lblRespuestas;
	private ArrayList<JLabel> lblEstados;

	public DialogModificar(Pregunta pregunta, JFrame parent, DefaultTableModel model1) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		super.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		super.setLayout(new BorderLayout());
		super.setSize(1000, 400);
		super.setLocationRelativeTo(null);

		try {
			super.setIconImage(new ImageIcon("resources/iconos_crear/pt_logo.png").getImage().getScaledInstance(30, 30, Image.SCALE_SMOOTH));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(parent, "No se encontró imagen: pt_logo.png");
		}

		pnl1 = new JPanel();
		pnl2 = new JPanel();
		pnl3 = new JPanel();
		pnl4Flow = new JPanel();

		pnl1.setBackground(Color.WHITE);
		pnl2.setBackground(Color.WHITE);
		pnl3.setBackground(Color.WHITE);
		pnl4Flow.setBackground(Color.WHITE);

		pnl1.setLayout(new GridLayout(1, 4));
		pnl2.setLayout(new GridLayout(1, 2));
		// Each answer gets one grid row of four cells, filled below in this order: answer label,
		// answer field, estado label, estado field.
		pnl3.setLayout(new GridLayout(pregunta.getRespuestas().size(), 4));
		pnl4Flow.setLayout(new FlowLayout());
		pnl4Flow.setPreferredSize(new Dimension(30, 50));
		scrollPane1 = new JScrollPane(pnl3);
		scrollPane1.setBackground(Color.WHITE);

		enunciado = new JTextField(pregunta.getEnunciado());
		instruccion = new JTextArea(pregunta.getInstruccion());
		instruccion.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLACK));
		lblEnunciado = new JLabel("Enunciado");
		lblInstruccion = new JLabel("Instruccion");

		respuestas = new ArrayList<>();
		estados = new ArrayList<>();
		lblRespuestas = new ArrayList<>();
		lblEstados = new ArrayList<>();
		// Labels are numbered from 1, so the first answer is shown as "Respuesta 1" and "Estado
		// 1".
		int i = 1;
		JTextField resp;
		JTextField estado = null;
		JLabel respL;
		JLabel estadoL;
		for (Respuesta respuesta : pregunta.getRespuestas()) {
			resp = new JTextField(respuesta.getRespuesta());
			respL = new JLabel("Respuesta " + i);
			estadoL = new JLabel("Estado " + i);
			// A null estado gets a read-only placeholder, and an estado holding the link phrase is
			// read-only too; only a plain estado can be edited.
			if (respuesta.getEstado() == null) {
				estado = new JTextField("No tiene estado");
				estado.setEditable(false);
			} else if (respuesta.getEstado().contains("Tiene una pregunta, es la ")) {
				estado = new JTextField(respuesta.getEstado());
				estado.setEditable(false);
			} else {
				estado = new JTextField(respuesta.getEstado());

			}
			respuestas.add(resp);
			estados.add(estado);
			lblRespuestas.add(respL);
			lblEstados.add(estadoL);
			i++;
		}

		btnCancelar = new ImagenBotonPanel("Cancelar", "resources/iconos_crear/no.png", 25, Color.WHITE);
		btnCancelar.setListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});

		btnAceptar = new ImagenBotonPanel("Aceptar", "resources/iconos_crear/si.png", 25, Color.WHITE);
		btnAceptar.setListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Every field is checked before anything is written, so a rejected edit leaves the
				// question as it was.
				if (getEnunciado().getText().isEmpty() && getInstruccion().getText().isEmpty()) {
					// This message appears only when enunciado and instruccion are both empty; one
					// filled field is enough to pass.
					JOptionPane.showMessageDialog(parent, "Introduzca todos los campos de la pregunta");
					return;
				}
				for (int i = 0; i < respuestas.size(); i++) {
					// An answer is rejected when its text or its estado is empty.
					if (respuestas.get(i).getText().isEmpty() || estados.get(i).getText().isEmpty()) {
						JOptionPane.showMessageDialog(parent, "Introduzca todos los campos de las respuestas");
						return;
					}
				}
				// Placeholder estados are skipped, so a null estado stays null on the model, while
				// read-only link estados are written back unchanged. Any estado whose text
				// contains the placeholder phrase is also left unwritten.
				for (int i = 0; i < respuestas.size(); i++) {
					if (!estados.get(i).getText().contains("No tiene estado")) {
						pregunta.getRespuestas().get(i).setRespuesta(respuestas.get(i).getText());
						pregunta.getRespuestas().get(i).setEstado(estados.get(i).getText());
					} else {
						pregunta.getRespuestas().get(i).setRespuesta(respuestas.get(i).getText());
					}
				}
				// The statement and instruction are written only after all answers pass the checks
				// and have been updated.
				pregunta.setEnunciado(getEnunciado().getText());
				pregunta.setInstruccion(getInstruccion().getText());
				JOptionPane.showMessageDialog(parent, "Modificación exitosa");
				dispose();
			}
		});

		pnl2.add(btnCancelar);
		pnl2.add(Box.createRigidArea(new Dimension(300, 0)));
		pnl2.add(btnAceptar);
		pnl4Flow.add(pnl2);

		pnl1.add(lblInstruccion);
		pnl1.add(instruccion);
		pnl1.add(lblEnunciado);
		pnl1.add(enunciado);

		// The cells are added four at a time so that each grid row holds exactly one answer.
		for (int j = 0; j < respuestas.size(); j++) {
			pnl3.add(lblRespuestas.get(j));
			pnl3.add(respuestas.get(j));
			pnl3.add(lblEstados.get(j));
			pnl3.add(estados.get(j));
		}

		this.add(pnl1, BorderLayout.NORTH);
		this.add(scrollPane1, BorderLayout.CENTER);
		this.add(pnl4Flow, BorderLayout.SOUTH);
		
	}

	public JTextField getEnunciado() {
		return this.enunciado;
	}

	public JTextArea getInstruccion() {
		return this.instruccion;
	}

	public ArrayList<JTextField> getRespuestas() {
		return this.respuestas;
	}

	public ArrayList<JTextField> getEstados() {
		return this.estados;
	}

	public ImagenBotonPanel getBtnCancelar() {
		return this.btnCancelar;
	}

	public ImagenBotonPanel getBtnAceptar() {
		return this.btnAceptar;
	}

}
