/*
 * Runs one knockout tourney in a single window. Players are added, optionally picked from a list
 * fetched from the site, and round 1 is paired from all of them. Each later round is built from
 * the latest round's results once that round's label is clicked and all its players have finished.
 * The rounds list is the shared state: new rounds are appended, and the final and bronze rounds
 * are found by their position from its end. Three remaining teams lead to a three-player final,
 * and two lead to a bronze match plus a two-player final. Once the last of these ends, a text
 * report can be saved to a chosen folder.
 */
package pairings;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Pairings extends JFrame implements MouseListener
{
	private String mod;
	private String type;
	private String time;
	
	
	private int sizeX;
	private int sizeY;
	private JButton butAdd, butTeams, butPlayers, butPairing, butReport;
	/**
	 * Every player entered so far, in entry order. Round 1 is paired from this list, and the
	 * report numbers players by this order starting at 1.
	 */
	private ArrayList<Player> players = new ArrayList<Player>();
	private JLabel totalPlayersLabel;
	private JLabel roundLabel;
	private JLabel lBronzeMatch;
	private JLabel connect;
	/**
	 * Rounds in creation order, with round 1 at index 0. The last element is the newest round.
	 * When a bronze match exists, it sits just before the final.
	 */
	private ArrayList<Round> rounds = new ArrayList<Round>();
	private Point center;
	/**
	 * Null means not connected. Otherwise it holds the players fetched from the site, and it is
	 * passed to AddPlayer each time the add button is used.
	 */
	private ArrayList<Player> playersInDatabase=null;
	private boolean internet;
	/**
	 * Passed to ViewPlayers. It turns false once pairings are made, so the player list cannot
	 * shrink after round 1 exists.
	 */
	private boolean canDeletePlayers=true;
	public Pairings(String mod,String type,String time,boolean internet)
	{
		this.mod=mod;
		this.type=type;
		this.time=time;
		this.internet=internet;
		center=GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		sizeX=910;
		sizeY=120;
		// Centres the window on the screen. For a centre point of (960,540) and a size of 910x120,
		// the window starts at (505,480). The layout is null, so every child component is placed
		// by absolute coordinates.
		this.setBounds(center.x-(sizeX/2), center.y-(sizeY/2), sizeX, sizeY);
		this.setLayout(null);
		initGUI();
		this.setAlwaysOnTop(true);
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setResizable(false);
		setTitle("Worm Olympics - Discipline: "+type+" MOD: "+mod);
		addWindowListener(new WindowListener() 
		{		
			@Override
			public void windowClosed(WindowEvent arg0) 
			{
			}
			
			@Override
			public void windowActivated(WindowEvent arg0) 
			{
			}
			
			@Override
			public void windowClosing(WindowEvent arg0) 
			{
				// The frame starts as DO_NOTHING_ON_CLOSE. Switching to EXIT_ON_CLOSE inside
				// windowClosing makes JFrame exit on this same close event, because it checks
				// the operation after notifying listeners. Any answer other than yes keeps the
				// window.
				if(JOptionPane.showConfirmDialog(Pairings.this,"         All data will be lost\nAre you sure u want to exit?","Information",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE)==JOptionPane.YES_OPTION)
				Pairings.this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			}
			
			@Override
			public void windowDeactivated(WindowEvent arg0) 
			{
			}
			
			@Override
			public void windowDeiconified(WindowEvent arg0) 
			{
			}
			
			@Override
			public void windowIconified(WindowEvent arg0) 
			{
			}
			
			@Override
			public void windowOpened(WindowEvent arg0) 
			{
			}
		});
		this.setVisible(true);
	}
	public void initGUI()
	{
		// The list is still null during the constructor, so this always starts in the red "not
		// connected" state. The label must exist before connectToWO runs, because that method
		// rewrites its text and colour.
		if(playersInDatabase==null)
		{
			connect=MyJFrame.addLabel("Not connected to Worm Olympics site",250,20,this.getHeight()-40);
			connect.setForeground(Color.red);
		}
		else
		{
			connect=MyJFrame.addLabel("Connected to Worm Olympics site",250,20,this.getHeight()-40);
			connect.setForeground(Color.black);
		}
		this.add(connect);
		if(internet)
			connectToWO();
		connect.addMouseListener(new MouseListener() 
		{
			
			@Override
			public void mouseReleased(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) 
			{
				// butAdd is only assigned further down in initGUI. Mouse events arrive only after
				// initGUI returns, though, and the add button stays enabled only until pairings
				// are made, so the label reacts only before round 1 exists.
				if(butAdd.isEnabled())
				{
					connect.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
				}
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
				if(butAdd.isEnabled())
				{
					connect.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
			}
			
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				if(butAdd.isEnabled())
				{
					if(playersInDatabase==null)
					{
						if(JOptionPane.showConfirmDialog(Pairings.this,"Do you want to try to connect to Worm Olympics site?","Information",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE)==JOptionPane.YES_OPTION)
						{
							connectToWO();
						}
					}
					else
					{
						if(JOptionPane.showConfirmDialog(Pairings.this,"Do you want to disconnect from Worm Olympics site?","Information",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.ERROR_MESSAGE)==JOptionPane.YES_OPTION)
						{
							// Disconnecting just drops the fetched list. AddPlayer then receives
							// null on its next use.
							playersInDatabase=null;
							connect.setForeground(Color.red);
							connect.setText("Not connected to Worm Olympics site");
						}
					}
				}
			}
		});
		// Width 100, placed 70 pixels from the right edge and 40 pixels above the bottom edge of
		// the 910x120 window.
		totalPlayersLabel=MyJFrame.addLabel("0 player",100,this.getWidth()-70,this.getHeight()-40);
		this.add(totalPlayersLabel);
		
		butAdd=MyJFrame.addButton("Add player",150,53,20);
		butPlayers=MyJFrame.addButton("View players",150,213,20);
		butTeams=MyJFrame.addButton("View teams",150,373,20);
		butTeams.setEnabled(false);
		butPairing=MyJFrame.addButton("Create pairings",150,533,20);
		butPairing.setEnabled(false);
		butReport=MyJFrame.addButton("Create report",150,693,20);
		butReport.setEnabled(false);
		this.add(butAdd);
		this.add(butPairing);
		this.add(butPlayers);
		this.add(butTeams);
		this.add(butReport);
		butAdd.addActionListener(new ActionListener() 
		{	
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// A null result from getP adds nothing. The pairing button is re-evaluated either
				// way, and it is enabled only from 4 players upward.
				AddPlayer addP= new AddPlayer(Pairings.this,playersInDatabase);
				if(addP.getP()!=null)
				{
					players.add(addP.getP());
					totalPlayersLabel.setText(players.size()+" players");
				}
				if(players.size()>=4)
					butPairing.setEnabled(true);
				else
					butPairing.setEnabled(false);
			}
		});
		butPlayers.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				if(players.size()>0)
				{
					// The list itself is passed in, so the count and the pairing button are read
					// again afterwards. Pairing becomes possible again only while no round exists.
					new ViewPlayers(Pairings.this,players,canDeletePlayers);
					if(players.size()>=4&&rounds.size()==0)
						butPairing.setEnabled(true);
					else
						butPairing.setEnabled(false);
					totalPlayersLabel.setText(players.size()+" players");
				}
				else
				{
					JOptionPane.showMessageDialog(Pairings.this,"There is not player in database","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		butPairing.addActionListener(new ActionListener()
		{	
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				String name="";
				if(players.size()==2)
					name="Finals";
				else
					name="Round 1";
				// Round 1 always gets number 0. showTeamsTree uses that number to pick the
				// two-column layout for it.
				rounds.add(new Round(players,0,name));
				rounds.get(rounds.size()-1).setPlayers(players);
				JOptionPane.showMessageDialog(Pairings.this,"Pairings have been done","Information",JOptionPane.INFORMATION_MESSAGE);
				butPairing.setEnabled(false);
				butAdd.setEnabled(false);
				butTeams.setEnabled(true);
				// Grows the window to fit round 1's teams, which are drawn in two columns. With 8
				// teams the height is 160 + (9/2)*50 - 9*6, which is 160 + 200 - 54 = 306, using
				// integer division.
				sizeY=160+(((rounds.get(0).getTeams().size()+1)/2)*50-((rounds.get(0).getTeams().size()+1)*6));
				if(players.size()>62)
					sizeX=1000;
				Pairings.this.setBounds(center.x-(sizeX/2), center.y-(sizeY/2), sizeX, sizeY);
				// The window was just resized, so the bottom labels are moved to stay at its new
				// bottom edge.
				totalPlayersLabel.setLocation(Pairings.this.getWidth()-70, Pairings.this.getHeight()-40);
				connect.setLocation(20, Pairings.this.getHeight()-40);
				totalPlayersLabel.setText(players.size()+" players");
				showTeamsTree(rounds.get(0));
				// From here on, players cannot be added or deleted, and the connection label is
				// disabled, since the player set is fixed.
				canDeletePlayers=false;
				if(playersInDatabase!=null)
				{
					JOptionPane.showMessageDialog(Pairings.this,"You do not need the connection to database anymore, connection will close","Information",JOptionPane.INFORMATION_MESSAGE);
					playersInDatabase=null;
					connect.setText("Not connected to Worm Olympics site");
				}
				else
					JOptionPane.showMessageDialog(Pairings.this,"You do not need the connection to database anymore","Information",JOptionPane.INFORMATION_MESSAGE);
				connect.setEnabled(false);
			}
		});
		butTeams.addActionListener(new ActionListener() 
		{	
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// A normal round is shown alone. A three-player final is shown without a bronze
				// round. A two-player final is shown together with the bronze round, which sits
				// just before it in the list.
				if(!rounds.get(rounds.size()-1).getName().equals("Finals"))
					new ViewTeams(Pairings.this,rounds.get(rounds.size()-1));	
				else if(rounds.get(rounds.size()-1).getName().equals("Finals")&&rounds.get(rounds.size()-1).getTeams().get(0).getPlayers().size()==3)
				{
					new ViewTeams(Pairings.this,null,rounds.get(rounds.size()-1));
				}
				else if(rounds.get(rounds.size()-1).getName().equals("Finals")&&rounds.get(rounds.size()-1).getTeams().get(0).getPlayers().size()==2)
					new ViewTeams(Pairings.this,rounds.get(rounds.size()-2),rounds.get(rounds.size()-1));
			}
		});
		butReport.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				createReport();
			}
		});
	}
	/**
	 * Draws one round's label and teams, and attaches the click logic that closes the round and
	 * creates the next one. Round 1 (number 0) fills two columns at x 30 and 140. Round number n
	 * uses the single column x = 140 + n*120, so round number 1 starts at x 260.
	 */
	public void showTeamsTree(Round round)
	{
		if(round.getBroj()==0)
		{
			roundLabel=MyJFrame.addLabel(round.getName()+":", 100, 30, 80);
			this.add(roundLabel);
		}
		else if(!round.getName().equals("Bronze match"))
		{
			// roundLabel is a field that is reassigned for every non-bronze round. The listeners
			// below therefore read the label of the newest such round. A new round is only created
			// after the previous one finishes, so that is the round whose label can still be
			// finished.
			roundLabel=MyJFrame.addLabel(round.getName()+":", 100, 140+round.getBroj()*120, 80);
			this.add(roundLabel);
		}
		else
		{
			// The bronze label has its own field, so that creating the final right after it does
			// not overwrite roundLabel.
			lBronzeMatch=MyJFrame.addLabel(round.getName()+":", 100, 140+round.getBroj()*120, 80);
			this.add(lBronzeMatch);
		}
		if(!round.getName().equals("Bronze match"))
		{
		roundLabel.addMouseListener(new MouseListener() 
		{	
			@Override
			public void mouseReleased(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				// A finished round only opens its view. An unfinished round is closed only when
				// allFinished reports that every player is done. Closing marks it finished and
				// disables its label, so this branch runs once.
				if(round.isFinished())
				{
					new ViewTeams(Pairings.this,round);	
				}
				else if(!round.allFinished())
				{
					JOptionPane.showMessageDialog(Pairings.this,"Not all players have finished "+round.getName(),"Information",JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					round.setFinished(true);
					roundLabel.setEnabled(false);
					JOptionPane.showMessageDialog(Pairings.this,"Players have finished "+round.getName(),"Information",JOptionPane.INFORMATION_MESSAGE);
					if(roundLabel.getText().equals("Finals:"))
					{
						// The size of the final's first team tells which final this is. Three
						// players means no bronze match exists, so the tourney ends here.
						if(round.getTeams().get(0).getPlayers().size()==3)
						{
							JOptionPane.showMessageDialog(Pairings.this,"This tourney is over","Information",JOptionPane.INFORMATION_MESSAGE);
							butReport.setEnabled(true);
						}
						else if(round.getTeams().get(0).getPlayers().size()==2)
						{
							// With a two-player final, the bronze round sits just before it in the
							// list. The report is enabled only by whichever of the two ends last.
							if(!rounds.get(rounds.size()-2).isFinished())
							{
								JOptionPane.showMessageDialog(Pairings.this,"Tourney will be over when bronze match is over","Information",JOptionPane.INFORMATION_MESSAGE);
							}
							else
	 						{
								JOptionPane.showMessageDialog(Pairings.this,"This tourney is over","Information",JOptionPane.INFORMATION_MESSAGE);
								butReport.setEnabled(true);
							}
						}
					}
					else if(round.getTeams().size()==3)
					{
						rounds.add(new Round(finalsPlayers3(),rounds.size(),"Finals"));
						showTeamsTree(rounds.get(rounds.size()-1));
						JOptionPane.showMessageDialog(Pairings.this,"Pairings for finals is over","Information",JOptionPane.INFORMATION_MESSAGE);
					}
					else if(round.getTeams().size()==2)
					{
						// The bronze round must be added before the final. finalsPlayers2 then
						// finds this semifinal round at size-2 rather than at the end of the list.
						rounds.add(new Round(bronzePlayers(),rounds.size(),"Bronze match"));
						showTeamsTree(rounds.get(rounds.size()-1));
						JOptionPane.showMessageDialog(Pairings.this,"Pairings for bronze match is over","Information",JOptionPane.INFORMATION_MESSAGE);
						rounds.add(new Round(finalsPlayers2(),rounds.size(),"Finals"));
						showTeamsTree(rounds.get(rounds.size()-1));
						JOptionPane.showMessageDialog(Pairings.this,"Pairings for finals is over","Information",JOptionPane.INFORMATION_MESSAGE);
					}
					else
					{
						// The new round's number is the current size, so after 2 rounds exist it
						// gets number 2 and the name "Round 3".
						rounds.add(new Round(nextRoundPlayers(),rounds.size(),"Round "+(rounds.size()+1)));
						showTeamsTree(rounds.get(rounds.size()-1));
						JOptionPane.showMessageDialog(Pairings.this,"Pairings for "+rounds.get(rounds.size()-1).getName()+" is over","Information",JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		});
		}
		else
		{
		lBronzeMatch.addMouseListener(new MouseListener() 
		{	
			@Override
			public void mouseReleased(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mousePressed(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseExited(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseEntered(MouseEvent arg0) 
			{
			}
			
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				if(round.isFinished())
				{
					new ViewTeams(Pairings.this,round);	
				}
				else if(!round.allFinished())
				{
					JOptionPane.showMessageDialog(Pairings.this,"Not all players have finished "+round.getName(),"Information",JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					round.setFinished(true);
					lBronzeMatch.setEnabled(false);
					JOptionPane.showMessageDialog(Pairings.this,"Players have finished "+round.getName(),"Information",JOptionPane.INFORMATION_MESSAGE);
					// The final was appended right after this bronze round, so the last round in
					// the list is the final.
					if(rounds.get(rounds.size()-1).isFinished())
					{
					JOptionPane.showMessageDialog(Pairings.this,"This tourney is over","Information",JOptionPane.INFORMATION_MESSAGE);
					butReport.setEnabled(true);
					}
					else
						JOptionPane.showMessageDialog(Pairings.this,"Tourney will be over when final match is over","Information",JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		}
		if(round.getBroj()==0)
		{
			int i=0,x=30,y=100;
			while(i<round.getTeams().size())
			{
				// The even and odd tests differ so that an odd count puts the extra team in the
				// first column. With 4 teams the switch happens at i=2, giving 2+2. With 5 teams
				// it happens at i=3, giving 3+2.
				if(round.getTeams().size()/2<=i&&round.getTeams().size()%2==0&&x==30)
				{
					x=140;
					y=100;	
				}
				else if(round.getTeams().size()/2<i&&round.getTeams().size()%2!=0&&x==30)
				{
					x=140;
					y=100;
				}
				// showTeamOnPairings returns the y at which the team's drawing ended. A gap of 20
				// is then added before the next team.
				y=round.getTeams().get(i).showTeamOnPairings(this, x, y);
				i++;
				y=y+20;
			}
		}
		else
		{
			int i=0,x=140+round.getBroj()*120,y=100;
			while(i<round.getTeams().size())
			{	
				y=round.getTeams().get(i).showTeamOnPairings(this, x, y);
				i++;
				y=y+20;
			}
		}
		// Components were added after the window became visible, so a repaint is needed for them
		// to appear.
		this.repaint();
	}
	@Override
	public void mouseClicked(MouseEvent arg0) 
	{
		// Looks only at round 1. It assumes at least one round exists, which holds only after
		// pairings are made.
		if(rounds.get(0).allFinished())
			JOptionPane.showMessageDialog(this,"svi su zavrsili");
	}
	@Override
	public void mouseEntered(MouseEvent arg0) 
	{
		((JLabel)arg0.getSource()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
	}
	@Override
	public void mouseExited(MouseEvent arg0) 
	{
		((JLabel)arg0.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	@Override
	public void mousePressed(MouseEvent arg0) 
	{
		
	}
	@Override
	public void mouseReleased(MouseEvent arg0) 
	{
		
	}
	/**
	 * Counts the teams that already have a winner. It returns true when exactly one team has one,
	 * and false for zero or for two or more.
	 */
	public boolean itsLastRound(Round round)
	{
		int nrWinners=0;
		for(int i=0;i<round.getTeams().size();i++)
		{
			if(round.getTeams().get(i).getWinner()!=null)
				nrWinners++;
		}
		if(nrWinners==1)
			return true;
		return false;
	}
	/**
	 * Takes one winner per team of the newest round, in team order, so 8 teams give 8 players for
	 * the next round. A team without a winner contributes null.
	 */
	public ArrayList<Player> nextRoundPlayers()
	{
		ArrayList<Player> tempPlayers= new ArrayList<Player>();
		for(int i=0;i<rounds.get(rounds.size()-1).getTeams().size();i++)
			tempPlayers.add(rounds.get(rounds.size()-1).getTeams().get(i).getWinner());
		return tempPlayers;
	}
	/**
	 * Takes the second-placed player of the first two teams, plus the third of the second team
	 * when that team had 3 players. This gives a bronze round of 2 or 3 players.
	 */
	private ArrayList<Player> bronzePlayers()
	{
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(rounds.get(rounds.size()-1).getTeams().get(0).getSecond());
		players.add(rounds.get(rounds.size()-1).getTeams().get(1).getSecond());
		if(rounds.get(rounds.size()-1).getTeams().get(1).getPlayers().size()==3)
			players.add(rounds.get(rounds.size()-1).getTeams().get(1).getThird());
		return players;	
	}
	/**
	 * Called right after the bronze round is appended, so size-2 is the semifinal round that still
	 * holds the two winners.
	 */
	private ArrayList<Player> finalsPlayers2()
	{
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(rounds.get(rounds.size()-2).getTeams().get(0).getWinner());
		players.add(rounds.get(rounds.size()-2).getTeams().get(1).getWinner());
		return players;
	}
	/**
	 * Called while the three-team round is still last in the list, before the final is appended.
	 */
	private ArrayList<Player> finalsPlayers3()
	{
		ArrayList<Player> players = new ArrayList<Player>();
		players.add(rounds.get(rounds.size()-1).getTeams().get(0).getWinner());
		players.add(rounds.get(rounds.size()-1).getTeams().get(1).getWinner());
		players.add(rounds.get(rounds.size()-1).getTeams().get(2).getWinner());
		return players;
	}
	private void createReport()
	{	
		JFileChooser files = new JFileChooser();
		files.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Only folders can be picked. The selection is checked again, because a typed name may not
		// exist as a directory.
		if(files.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
		{
			String savePath=files.getSelectedFile().toString();
			if(new File(savePath).isDirectory())
			{
			// The name is built from tourney type, start time and moderator, then passed through
			// removeChars. A time such as 10:15 becomes 1015 in the file name.
			String fileName=type+" at "+time+" MOD "+mod+".txt";
			File file = new File(savePath,removeChars(fileName));
			file.setWritable(true);
			try 
			{
				// Only opening the file can raise the IOException caught below. PrintWriter does
				// not throw on its later println calls.
				PrintWriter out = new PrintWriter(new FileWriter(file));
				out.println("============================================================================");
				out.println("=================This is automated created report of tourney================");
				out.println("============================================================================");
				// Left-justifies the label in 19 columns and the value in 75. For example,
				// "Moderator:" is padded with 9 spaces before the moderator's name.
				String formatWinners="%1$-19s%2$-75s";
				String [] s={"Type of tourney:",type};
				String [] s2={"Time started(GMT):",time};
				String [] s3={"Moderator:",mod};
				String [] s4={"Number of players:",players.size()+" players"};
				out.println(String.format(formatWinners, s));
				out.println(String.format(formatWinners, s3));
				out.println(String.format(formatWinners, s4));
				out.println(String.format(formatWinners, s2));
				out.println("============================================================================");
				
				out.println("Nr. Players:                 Clan:    Country:              Wins: Host: New:");
				for(int i=0;i<players.size();i++)
					out.println(players.get(i).createReport(i+1));
				out.println("============================================================================");
				for(int i=0;i<rounds.size();i++)
				{
					out.println("============================================================================");
					rounds.get(i).createReport(out);
				}
				out.println("============================================================================");
				out.println("============================================================================");
			
				formatWinners="%1$-17s%2$-75s";
				// A three-player final holds all three medals in its single team. Otherwise, gold
				// and silver come from the two-player final and bronze is the winner of the bronze
				// round just before it.
				if(rounds.get(rounds.size()-1).getTeams().get(0).getPlayers().size()==3)
				{
					String [] gold={"Gold goes to:",rounds.get(rounds.size()-1).getTeams().get(0).getWinner().getName()};
					String [] silver={"Silver goes to:",rounds.get(rounds.size()-1).getTeams().get(0).getSecond().getName()};
					String [] bronze={"Bronze goes to:",rounds.get(rounds.size()-1).getTeams().get(0).getThird().getName()};
					out.println(String.format(formatWinners, gold));
					out.println(String.format(formatWinners, silver));
					out.println(String.format(formatWinners, bronze));
				}
				else
				{
					String [] gold={"Gold goes to:",rounds.get(rounds.size()-1).getTeams().get(0).getWinner().getName()};
					String [] silver={"Silver goes to:",rounds.get(rounds.size()-1).getTeams().get(0).getSecond().getName()};
					String [] bronze={"Bronze goes to:",rounds.get(rounds.size()-2).getTeams().get(0).getWinner().getName()};
					out.println(String.format(formatWinners, gold));
					out.println(String.format(formatWinners, silver));
					out.println(String.format(formatWinners, bronze));
				}
				out.println("============================================================================");
				out.println("================================End of report===============================");
				out.println("============================================================================");
				out.println();
				out.println("---------This report has been created with Worm Olypmics aplication---------");
				out.println("-----------------------------made by Zorvandel------------------------------");
				out.println("------------------If you have any questions or suggestions------------------");
				out.println("---------------feel free to contact me on zorvandel@x.example---------------");
				out.close();
			} 
			catch (IOException e) 
			{
				JOptionPane.showMessageDialog(this,"Report could not be written","Information",JOptionPane.INFORMATION_MESSAGE);
				e.printStackTrace();
			}
			}
			else
				JOptionPane.showMessageDialog(this,"Given directory does not exist","Information",JOptionPane.INFORMATION_MESSAGE);
			
		}
	}
	// Drops characters that are not allowed in file names
	private String removeChars(String s)
	{
		// Builds the result one character at a time, keeping each character that is not one of \ /
		// : * ? " < > |. An input with none of them comes back unchanged.
		String newString="";
		for(int i=0;i<s.length();i++)
		{
			if(!(s.charAt(i)=='\\'||s.charAt(i)=='/'||s.charAt(i)==':'||s.charAt(i)=='*'||s.charAt(i)=='?'||s.charAt(i)=='"'||s.charAt(i)=='<'||s.charAt(i)=='>'||s.charAt(i)=='|'))
			newString=newString+s.charAt(i);
				
		}
		return newString; 	
	}
	private void parseDatabasePlayers(String html)
	{
		// The text is split on newline only, so a trailing carriage return stays attached to the
		// last field of each line.
		String[] playersString;
		// Expects one player per line, as name,clan,country,host. A line with fewer than 4 fields,
		// such as a blank line or one without its host field, is skipped.
		playersString=html.split("\n");
		for(int i=0;i<playersString.length;i++)
			if(playersString[i].split(",").length>=4)
				playersInDatabase.add(parsePlayer(playersString[i]));
	}
	/**
	 * Fields are name, clan, country and host flag. An empty clan becomes "no clan", and a host
	 * field starting with '0' means not host while any other first character means host. For
	 * example, "a,,b,1" gives clan "no clan" and host true.
	 */
	private Player parsePlayer(String player)
	{
		String[] fields = player.split(",");
		String name = fields[0];
		String clan = fields[1];
		String country = fields[2];
		if(clan.length()==0)
			clan="no clan";
		boolean host;
		if(fields[3].charAt(0)=='0')
			host=false;
		else
			host=true;
		return new Player(name,clan,country,host,false);
	}
	private void connectToWO()
	{
		// A fresh list is created before fetching, so parseDatabasePlayers has somewhere to add
		// to. An I/O failure sets it back to null, which is the disconnected state.
		playersInDatabase= new ArrayList<Player>();
		WebFile file;
		try 
		{
			// The address can be overridden by the pairings.playerListUrl system property.
			// Otherwise the built-in default address is used.
			file = new WebFile(System.getProperty("pairings.playerListUrl", "http://tourney.example/api/player_list"));
			Object content=file.getContent();
			// Only a text/html response whose content is a String gets parsed and marks the label
			// as connected. Otherwise the list stays empty and the label text is left unchanged.
			if (file.getMIMEType().equals("text/html")&&content instanceof String)
			{
				parseDatabasePlayers((String)content);
				connect.setText("Connected to Worm Olympics site");
				connect.setForeground(Color.black);
			}
			else
				System.out.println("html isnt string");	
		} 
		catch (MalformedURLException e) 
		{
			JOptionPane.showMessageDialog(this,"Bad URL","Information",JOptionPane.INFORMATION_MESSAGE);
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			JOptionPane.showMessageDialog(this,"You are not connected to the internet or server is down","Information",JOptionPane.INFORMATION_MESSAGE);
			connect.setText("Not connected to Worm Olympics site");
			connect.setForeground(Color.red);
			playersInDatabase=null;
			e.printStackTrace();
		}
	}
}
