package gui.cuestionario.crear;

import com.google.gson.Gson;

import dao.JsonDAOImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import model.Cuestionario;
import model.Pregunta;
import model.Respuesta;

/**
 * Parte superior del editor: campos y botones para agregar preguntas y respuestas a
 * cuestionarioTemp y para guardarlo. Las listas se cambian en su lugar porque el dialogo lee los
 * mismos objetos.
 */
public class MenuPanel extends JPanel {
	// Lo que el dialogo cargo; el editor trabaja sobre cuestionarioTemp
	private Cuestionario cuestionario;
	private Cuestionario cuestionarioTemp;

	private JTable tabla;
	private JTable tabla2;
	/**
	 * Rows are appended in the same order as preguntas, because the row selected in tabla is used
	 * as the index into that list.
	 */
	private DefaultTableModel model;
	private JFrame parent;
	/**
	 * 0 saves as a new record; 1 rewrites record numCu.
	 */
	private int modo;
	private int numCu;
	private JsonDAOImpl daoJson;

	// Ultimo indice dado a una respuesta; la pregunta 1 es la raiz
	private int num;
	// Cantidad de preguntas
	private int num2;
	private boolean guardado;

	private JPanel pnlCampos;
	private JPanel pnlBotones;

	private JLabel lblInstruccion;
	private JLabel lblPregunta;
	private JLabel lblRespuesta;
	private JLabel lblEstado;

	private JTextField txtInstruccion;
	private JTextField txtPregunta;
	private JTextField txtRespuesta;
	private JTextField txtEstado;

	private JButton btnPregunta;
	private JButton btnRespuesta;
	private JButton btnGuardar;

	public MenuPanel(Cuestionario cuestionario, Cuestionario cuestionarioTemp, JTable tabla, JTable tabla2,
			DefaultTableModel model, DefaultTableModel model2, JFrame parent, int modo, int numCu,
			JsonDAOImpl daoJson) {
		super.setBackground(Color.WHITE);
		super.setLayout(new BorderLayout());
		super.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		this.cuestionario = cuestionario;
		this.cuestionarioTemp = cuestionarioTemp;
		this.tabla = tabla;
		this.tabla2 = tabla2;
		this.model = model;
		this.parent = parent;
		this.modo = modo;
		this.numCu = numCu;
		this.daoJson = daoJson;
		// Starts at 1 because the root question has id 1, so the first answer gets 2 and the next
		// gets 3.
		num = 1;
		num2 = 0;
		// Al inicio no hay nada que guardar
		guardado = true;

		pnlCampos = new JPanel();
		pnlBotones = new JPanel();
		pnlCampos.setBackground(Color.WHITE);
		pnlBotones.setBackground(Color.WHITE);
		pnlCampos.setLayout(new GridLayout(2, 4, 10, 5));
		pnlBotones.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));

		lblInstruccion = new JLabel("Instrucción");
		lblPregunta = new JLabel("Pregunta");
		lblRespuesta = new JLabel("Respuesta");
		lblEstado = new JLabel("Estado (opcional)");
		txtInstruccion = new JTextField();
		txtPregunta = new JTextField();
		txtRespuesta = new JTextField();
		txtEstado = new JTextField();
		btnPregunta = new JButton("Agregar pregunta");
		btnRespuesta = new JButton("Agregar respuesta");
		btnGuardar = new JButton("Guardar");

		Font fuente = new Font("Arial", Font.PLAIN, 15);
		lblInstruccion.setFont(fuente);
		lblPregunta.setFont(fuente);
		lblRespuesta.setFont(fuente);
		lblEstado.setFont(fuente);
		txtInstruccion.setFont(fuente);
		txtPregunta.setFont(fuente);
		txtRespuesta.setFont(fuente);
		txtEstado.setFont(fuente);
		btnPregunta.setFont(fuente);
		btnRespuesta.setFont(fuente);
		btnGuardar.setFont(fuente);
		btnPregunta.setFocusPainted(false);
		btnRespuesta.setFocusPainted(false);
		btnGuardar.setFocusPainted(false);

		btnPregunta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				agregarPregunta();
			}
		});
		btnRespuesta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				agregarRespuesta();
			}
		});
		btnGuardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				guardar();
			}
		});

		pnlCampos.add(lblInstruccion);
		pnlCampos.add(txtInstruccion);
		pnlCampos.add(lblPregunta);
		pnlCampos.add(txtPregunta);
		pnlCampos.add(lblRespuesta);
		pnlCampos.add(txtRespuesta);
		pnlCampos.add(lblEstado);
		pnlCampos.add(txtEstado);

		pnlBotones.add(btnPregunta);
		pnlBotones.add(btnRespuesta);
		pnlBotones.add(btnGuardar);

		this.add(pnlCampos, BorderLayout.CENTER);
		this.add(pnlBotones, BorderLayout.SOUTH);
	}

	/**
	 * La primera pregunta es la 1; las demas toman el indice de la respuesta elegida en tabla2, que
	 * no debe tener estado ni pregunta.
	 */
	private void agregarPregunta() {
		if (txtInstruccion.getText().isEmpty() && txtPregunta.getText().isEmpty()) {
			JOptionPane.showMessageDialog(parent, "Introduzca todos los campos de la pregunta");
			return;
		}

		int id = 1;
		// The first question ignores the selection and always takes id 1.
		if (!cuestionarioTemp.getPreguntas().isEmpty()) {
			Respuesta respuesta = respuestaSeleccionada();
			// null is checked first so the other checks never see a missing answer. An answer with
			// estado cannot lead to a question, and each answer leads to at most one.
			if (respuesta == null || respuesta.getEstado() != null || existePregunta(respuesta.getIndice())) {
				JOptionPane.showMessageDialog(parent,
						"Seleccione una respuesta sin estado y sin pregunta para la nueva pregunta");
				return;
			}
			// The new question takes the answer's index as its id, which links the answer to it.
			id = respuesta.getIndice();
		}

		Pregunta pregunta = new Pregunta();
		pregunta.setId(id);
		pregunta.setInstruccion(txtInstruccion.getText());
		pregunta.setEnunciado(txtPregunta.getText());
		// Added to the list before its row is added to the table, keeping row i and question i the
		// same.
		cuestionarioTemp.getPreguntas().add(pregunta);

		Object[] ob = { pregunta.getId(), pregunta.getInstruccion(), pregunta.getEnunciado() };
		model.addRow(ob);
		getNum2();
		guardado = false;
		txtInstruccion.setText("");
		txtPregunta.setText("");
		// La respuesta elegida ya tiene pregunta
		actualizarTabla2();
	}

	/**
	 * Agrega la respuesta a la pregunta elegida en tabla con un indice nuevo.
	 */
	private void agregarRespuesta() {
		if (txtRespuesta.getText().isEmpty()) {
			JOptionPane.showMessageDialog(parent, "Introduzca la respuesta");
			return;
		}
		int fila = tabla.getSelectedRow();
		// The selected row is used as the index into preguntas, so rows outside the list are
		// rejected.
		if (fila < 0 || fila >= cuestionarioTemp.getPreguntas().size()) {
			JOptionPane.showMessageDialog(parent, "Seleccione una pregunta");
			return;
		}

		Respuesta respuesta;
		// The index grows by one in either branch. An answer without estado can later lead to a
		// new question.
		if (txtEstado.getText().isEmpty())
			respuesta = new Respuesta(txtRespuesta.getText(), ++num);
		else
			respuesta = new Respuesta(txtRespuesta.getText(), ++num, txtEstado.getText());
		cuestionarioTemp.getPreguntas().get(fila).getRespuestas().add(respuesta);

		guardado = false;
		txtRespuesta.setText("");
		txtEstado.setText("");
		actualizarTabla2();
	}

	/**
	 * Modo 0 pide un nombre y crea un registro; modo 1 reescribe el registro numCu.
	 */
	private void guardar() {
		if (modo == 1) {
			String jsonString = new Gson().toJson(cuestionarioTemp.getPreguntas());
			// The record is overwritten with the full list and the number of questions. guardado
			// becomes true without checking the result.
			daoJson.UpdateJsonStringAt(numCu, jsonString, cuestionarioTemp.getPreguntas().size());
			guardado = true;
		} else {
			// APPLICATION_MODAL blocks the rest of the application until GuardarPanel disposes the
			// dialog or it is closed.
			JDialog dialog2 = new JDialog(parent, Dialog.ModalityType.APPLICATION_MODAL);
			GuardarPanel guardarPanel = new GuardarPanel(cuestionarioTemp, dialog2);
			dialog2.setResizable(false);
			dialog2.add(guardarPanel);
			dialog2.setSize(500, 200);
			// null centers the dialog on the screen.
			dialog2.setLocationRelativeTo(null);
			// Es modal: sigue aqui cuando se cierra
			dialog2.setVisible(true);
			guardado = guardarPanel.isGuardado();
		}
	}

	/**
	 * La respuesta elegida en tabla2 de la pregunta elegida en tabla, o null.
	 */
	private Respuesta respuestaSeleccionada() {
		int fila = tabla.getSelectedRow();
		int fila2 = tabla2.getSelectedRow();
		// fila2 indexes the answers of question fila, so the rows of tabla2 must follow the order
		// of that question's answers.
		if (fila < 0 || fila >= cuestionarioTemp.getPreguntas().size() || fila2 < 0)
			return null;
		Pregunta pregunta = cuestionarioTemp.getPreguntas().get(fila);
		if (fila2 >= pregunta.getRespuestas().size())
			return null;
		return pregunta.getRespuestas().get(fila2);
	}

	private boolean existePregunta(int id) {
		for (Pregunta pregunta : cuestionarioTemp.getPreguntas()) {
			if (pregunta.getId() == id)
				return true;
		}
		return false;
	}

	/**
	 * Vuelve a elegir la misma fila de tabla para que el listener del dialogo rehaga tabla2.
	 */
	private void actualizarTabla2() {
		int fila = tabla.getSelectedRow();
		if (fila < 0)
			return;
		// Clearing first makes the reselection a real change, so the selection listeners fire even
		// though the row is the same.
		tabla.clearSelection();
		tabla.setRowSelectionInterval(fila, fila);
	}

	public void setCuestionario(Cuestionario cuestionario) {
		this.cuestionario = cuestionario;
	}

	/**
	 * Later edits go to the new list; rows already in the tables are left as they are.
	 */
	public void setCuestionarioTemp(Cuestionario cuestionarioTemp) {
		this.cuestionarioTemp = cuestionarioTemp;
	}

	/**
	 * Cuenta una pregunta mas y devuelve el total.
	 */
	public int getNum2() {
		return ++num2;
	}

	/**
	 * After loading a questionnaire, set this to the largest answer index in use; otherwise new
	 * answers repeat existing indices.
	 */
	public void setNum(int num) {
		this.num = num;
	}

	public boolean isGuardado() {
		return guardado;
	}

	public void setGuardado(boolean guardado) {
		this.guardado = guardado;
	}

}
