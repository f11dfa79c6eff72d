/*
 * Serializable record of a person with a numeric id, a string aid, a name, a job and a profile
 * image path; as a MediaItem its picture is that profile path.
 */
package renterix.me.lib.model;

import java.io.Serializable;

import renterix.me.lib.util.Md5Utils;

final public class Actor implements Serializable,MediaItem {

	/**
	 * Set only by the full constructor; the empty constructor leaves it 0.
	 */
	private int idActor;
	
	private String aid;
	private String name;
	private String profilePath;
	private String job;

	public Actor(){
		
	}

	
	/**
	 * Note the argument order: job comes before profilePath.
	 */
	public Actor(int idActor, String aid, String name, String job, String profilePath) {
		super();
		this.idActor = idActor;
		this.aid = aid;
		this.name = name;
		this.job = job;
		this.profilePath = profilePath;
	}


	public int getIdActor() {
		return idActor;
	}


	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getProfilePath() {
		return profilePath;
	}
	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}
	
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}


	@Override
	public String toString() {
		return "Actor [idActor=" + idActor + ", aid=" + aid + ", name=" + name
				+ ", job=" + job + ", profilePath=" + profilePath + "]";
	}


	@Override
	public String getPicType() {
		// Items without a profile path report no picture type, path or encoded path.
		return profilePath != null ? "actorPic" : null;
	}


	@Override
	public String getPicPath() {
		return profilePath != null ? profilePath : null;
	}


	@Override
	public String getEncodedPicPath() {
		return profilePath != null ? Md5Utils.md5(profilePath) : null;
	}


	@Override
	public int getSeason() {
		// Fixed values: season -1, episode and duration 0, and no source type.
		return -1;
	}


	@Override
	public int getEpisode() {
		return 0;
	}


	@Override
	public int getDuration() {
		return 0;
	}


	@Override
	public String getSourceType() {
		return null;
	}
	
}
